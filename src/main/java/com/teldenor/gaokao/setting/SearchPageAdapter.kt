/*
 * Builds the filter screen's three pages on demand for ViewPager2 and gives each the same
 * repository and profile, so a toggle on any page edits one shared UserProfile. Every position
 * past 1 gives the location page.
 */
package com.teldenor.gaokao.setting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teldenor.gaokao.room.base.GaoKaoRepository

/**
 * The filter screen's pages in SearchActivity's tab order: 精准选择, 院校类型, 所在地区.
 */
class SearchPageAdapter(
    activity: FragmentActivity,
    val repository: GaoKaoRepository,
    val userProfile: UserProfile
) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PreciseFragment.newInstance(userProfile)
        1 -> CategoryFragment(userProfile)
        else -> LocationFragment(repository, userProfile)
    }
}
