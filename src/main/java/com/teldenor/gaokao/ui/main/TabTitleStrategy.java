/*
 * Gives each tab created by TabLayoutMediator its title, through one shared instance.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabTitleStrategy INSTANCE = new TabTitleStrategy();

    private TabTitleStrategy() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Positions 0 to 3 each get one fixed title; any other position gets an empty label.
        tab.setText(position == 0 ? "历年录取" : position == 1 ? "招生信息" : position == 2 ? "专业分数" : position == 3 ? "学校概况" : "");
    }
}
