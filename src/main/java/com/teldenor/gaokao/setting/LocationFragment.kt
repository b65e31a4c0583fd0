package com.teldenor.gaokao.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.teldenor.gaokao.databinding.FragmentLocationBinding
import com.teldenor.gaokao.room.base.GaoKaoRepository

/**
 * The 所在地区 page: one check box per province of Province.json, toggled with toggleProvince.
 */
class LocationFragment(val repository: GaoKaoRepository, val userProfile: UserProfile) : Fragment() {

    private lateinit var binding: FragmentLocationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (province in repository.getAllProvince().map { it.province }) {
            CategoryFragment.addToggle(binding.group, province, userProfile.isProvinceSelected(province)) {
                userProfile.toggleProvince(province)
                (requireActivity() as SearchActivity).condictionChanged = true
            }
        }
    }
}
