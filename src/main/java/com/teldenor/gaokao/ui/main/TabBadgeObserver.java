/*
 * Keeps number badges on the rush, stable and safe tabs in step with the sizes of the profile's
 * three university lists. Each change re-reads all three lists from the activity's profile. For
 * tabs 1, 2 and 3 it then either sets a coloured count badge or removes the badge. These indices
 * must match the tab order set by UniversityTabConfigurator.
 */
package com.teldenor.gaokao.ui.main;

import androidx.lifecycle.Observer;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.teldenor.gaokao.R;

public final class TabBadgeObserver implements Observer<Integer> {
    public final MainActivity activity;
    public final TabLayout tabs;

    public TabBadgeObserver(MainActivity activity, TabLayout tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public final void onChanged(Integer t) {
        int rushSize = activity.getUserProfile().getRushUniversitys().size();
        if (rushSize > 0) {
            // getTabAt returns null while the tab row has fewer tabs than this index, and the null
            // checks then skip that badge without error.
            TabLayout.Tab rushTab = tabs.getTabAt(1);
            BadgeDrawable rushBadge = rushTab == null ? null : rushTab.getOrCreateBadge();
            if (rushBadge != null) {
                rushBadge.setNumber(rushSize);
            }
            // This second lookup finds the badge created just above, so the colour goes onto a
            // badge that exists; for example, three rush universities show "3" on the rush colour.
            TabLayout.Tab rushTabAgain = tabs.getTabAt(1);
            BadgeDrawable rushExisting = rushTabAgain == null ? null : rushTabAgain.getBadge();
            if (rushExisting != null) {
                rushExisting.setBackgroundColor(activity.getColor(R.color.rush));
            }
        } else {
            // An empty list removes the badge altogether instead of showing zero.
            TabLayout.Tab rushTab = tabs.getTabAt(1);
            if (rushTab != null) {
                rushTab.removeBadge();
            }
        }
        int stableSize = activity.getUserProfile().getStableUniversitys().size();
        if (stableSize > 0) {
            TabLayout.Tab stableTab = tabs.getTabAt(2);
            BadgeDrawable stableBadge = stableTab == null ? null : stableTab.getOrCreateBadge();
            if (stableBadge != null) {
                stableBadge.setNumber(stableSize);
            }
            TabLayout.Tab stableTabAgain = tabs.getTabAt(2);
            BadgeDrawable stableExisting = stableTabAgain == null ? null : stableTabAgain.getBadge();
            if (stableExisting != null) {
                stableExisting.setBackgroundColor(activity.getColor(R.color.stable));
            }
        } else {
            TabLayout.Tab stableTab = tabs.getTabAt(2);
            if (stableTab != null) {
                stableTab.removeBadge();
            }
        }
        int safeSize = activity.getUserProfile().getSafeUniversitys().size();
        if (safeSize > 0) {
            TabLayout.Tab safeTab = tabs.getTabAt(3);
            BadgeDrawable safeBadge = safeTab == null ? null : safeTab.getOrCreateBadge();
            if (safeBadge != null) {
                safeBadge.setNumber(safeSize);
            }
            TabLayout.Tab safeTabAgain = tabs.getTabAt(3);
            BadgeDrawable safeExisting = safeTabAgain == null ? null : safeTabAgain.getBadge();
            if (safeExisting != null) {
                safeExisting.setBackgroundColor(activity.getColor(R.color.safe));
            }
        } else {
            TabLayout.Tab safeTab = tabs.getTabAt(3);
            if (safeTab != null) {
                safeTab.removeBadge();
            }
        }
    }
}
