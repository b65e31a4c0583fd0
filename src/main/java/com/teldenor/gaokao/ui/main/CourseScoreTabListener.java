/*
 * Forwards tab selections to a CourseScoreFragment: the selected tab's tag becomes the fragment's
 * genre and then its score list is rebuilt; reselecting or leaving a tab does nothing.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class CourseScoreTabListener implements TabLayout.OnTabSelectedListener {
    final CourseScoreFragment fragment;

    CourseScoreTabListener(CourseScoreFragment courseScoreFragment) {
        this.fragment = courseScoreFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // The genre is stored before updateScoreList so the rebuild reads this tab; a tab with
            // no tag stores the text "null", and a null tab is skipped.
            CourseScoreFragment.setSelectedGenre(this.fragment, String.valueOf(tab.getTag()));
            CourseScoreFragment.updateScoreList(this.fragment);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
