/*
 * Shows one check box per province on the location page, each checked from the profile and
 * toggling it. SearchPageAdapter passes both arguments when it builds the page. A page rebuilt by
 * the fragment manager gets none, and the lazy properties then fall back to the application's
 * repository and profile on first use, which needs the fragment to be attached.
 */
package com.teldenor.gaokao.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.teldenor.gaokao.databinding.FragmentLocationBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository
import com.teldenor.gaokao.ui.main.UniversityApplication

/**
 * The 所在地区 page: one check box per province of Province.json, toggled with toggleProvince.
 */
class LocationFragment(repository: GaoKaoRepository? = null, userProfile: UserProfile? = null) : Fragment() {

    // The fragment manager builds the page again with no arguments after its activity is recreated.
    val repository by lazy { repository ?: (requireActivity().application as UniversityApplication).repository }
    val userProfile by lazy { userProfile ?: (requireActivity().application as UniversityApplication).userProfile }

    private lateinit var binding: FragmentLocationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reached only in onViewCreated, so the lazy repository resolves once the fragment has an
        // activity. The boxes follow the order that getAllProvince returns.
        for (province in repository.getAllProvince().map { it.province }) {
            CategoryFragment.addToggle(binding.group, province, userProfile.isProvinceSelected(province)) {
                userProfile.toggleProvince(province)
                (requireActivity() as SearchActivity).condictionChanged = true
            }
        }
    }
}
