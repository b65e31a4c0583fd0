/*
 * Gives each main tab its label and icon by pager position: all universities, rush, stable and
 * safe. TabPagerAdapter and TabBadgeObserver rely on this order.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.teldenor.gaokao.R;

public final class UniversityTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The configurator holds no state, so one shared instance serves every mediator, and the
     * private constructor leaves this as the only instance.
     */
    public static final UniversityTabConfigurator Instance = new UniversityTabConfigurator();

    private UniversityTabConfigurator() {
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText("院校");
                tab.setIcon(R.drawable.university_all_normal);
                break;
            case 1:
                tab.setText("冲击");
                tab.setIcon(R.drawable.university_rush);
                break;
            case 2:
                tab.setText("稳妥");
                tab.setIcon(R.drawable.university_stable);
                break;
            case 3:
                tab.setText("保险");
                tab.setIcon(R.drawable.university_safe);
                break;
            // Positions beyond 3 keep whatever text and icon the tab already had.
            default:
                break;
        }

    }
}
