/*
 * Forwards tab selections to an EnrollFragment: the selected tab's tag becomes its genre, then its
 * content is refreshed; reselection and unselection are ignored.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class EnrollTabListener implements TabLayout.OnTabSelectedListener {
    final EnrollFragment fragment;

    EnrollTabListener(EnrollFragment enrollFragment) {
        this.fragment = enrollFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Stored before updateContent so the refresh shows this tab; a tag-less tab stores
            // "null", and a null tab is skipped.
            EnrollFragment.setSelectedGenre(this.fragment, String.valueOf(tab.getTag()));
            EnrollFragment.updateContent(this.fragment);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
