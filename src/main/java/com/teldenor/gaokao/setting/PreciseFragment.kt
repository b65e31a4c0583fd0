/*
 * Binds four switches and a seek bar to the filter fields of a UserProfile, writing each change
 * straight into the profile and setting the host activity's scoreChanged. The profile is resolved
 * lazily on its first read in onViewCreated, which follows onCreateView, where the lateinit
 * binding is set. Each control gets its stored value before its listener is attached. The seek bar
 * label follows the thumb while dragging, but the profile is written only when the drag ends.
 */
package com.teldenor.gaokao.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.teldenor.gaokao.databinding.FragmentPreciseBinding
import com.teldenor.gaokao.ui.main.UniversityApplication

/**
 * Edits the passed profile in place, or the app's when the fragment manager builds the fragment
 * again, with no arguments, after its activity is recreated. Each change sets the host's
 * scoreChanged, so the host must be SearchActivity or the cast throws.
 */
class PreciseFragment(userProfile: UserProfile? = null) : Fragment() {

    /**
     * Lazy because requireActivity() throws until the fragment is attached; the first read happens
     * in onViewCreated.
     */
    val userProfile by lazy { userProfile ?: (requireActivity().application as UniversityApplication).userProfile }

    companion object {
        @JvmStatic
        fun newInstance(userProfile: UserProfile) = PreciseFragment(userProfile).apply {
            // The Bundle stays empty; the profile is held only by the constructor argument.
            arguments = Bundle()
        }
    }

    private lateinit var binding: FragmentPreciseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without the container; the fragment manager attaches the returned root itself.
        binding = FragmentPreciseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The checked state is set before the listener exists, so restoring it does not set
        // scoreChanged.
        binding.hideMissing.isChecked = userProfile.hideMissing
        binding.hideMissing.setOnCheckedChangeListener { _, ischeck ->
            userProfile.hideMissing = ischeck
            (requireActivity() as SearchActivity).scoreChanged = true
        }
        binding.hideSpecial.isChecked = userProfile.hideSpecail
        binding.hideSpecial.setOnCheckedChangeListener { _, ischeck ->
            userProfile.hideSpecail = ischeck
            (requireActivity() as SearchActivity).scoreChanged = true
        }
        binding.hideCoop.isChecked = (this.activity?.application as UniversityApplication).userProfile.hideCoop
        binding.hideCoop.setOnCheckedChangeListener { _, ischeck ->
            userProfile.hideCoop = ischeck
            (requireActivity() as SearchActivity).scoreChanged = true
        }
        binding.hideVoc.isChecked = (this.activity?.application as UniversityApplication).userProfile.hideVoc
        binding.hideVoc.setOnCheckedChangeListener { _, ischeck ->
            userProfile.hideVoc = ischeck
            (requireActivity() as SearchActivity).scoreChanged = true
        }
        // byPass is a percent threshold shown as, e.g., ">=60%" for 60.
        binding.bypass.text = ">=${userProfile.byPass}%"
        // Progress is set before the listener is registered, so restoring it triggers no callback.
        binding.seekBar.progress = userProfile.byPass
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {


            override fun onProgressChanged( //实时变化的picker
                seek: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only the label changes mid-drag; the profile is untouched.
                binding.bypass.text = ">=${progress}%"
            }

            override fun onStartTrackingTouch(seek: SeekBar) { //开始的取
            }

            override fun onStopTrackingTouch(seek: SeekBar) { //结束的选取
                // Only the final position is stored, so dragging from 40 to 75 writes 75 once and
                // flags the change.
                userProfile.byPass = seek.progress
                (requireActivity() as SearchActivity).scoreChanged = true
            }

        })

    }
}
