package com.teldenor.gaokao.ui.main;

import com.google.android.material.tabs.TabLayout;

public final class ScoreLineTabListener implements TabLayout.OnTabSelectedListener {
    final ScoreLineFragment fragment;

    ScoreLineTabListener(ScoreLineFragment scoreLineFragment) {
        this.fragment = scoreLineFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored. A tag-less tab sets the active genre to "null".
        if (tab != null) {
            // The genre is set before updateChartData so the chart draws this tab.
            this.fragment.setActiveGenre(String.valueOf(tab.getTag()));
            this.fragment.updateChartData();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
