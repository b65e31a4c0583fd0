/*
 * Supplies the four pages of the main pager: the full university list at position 0, and
 * RushFragment pages for categories 0, 1 and 2 at positions 1 to 3. All pages share the repository
 * and profile passed in.
 */
package com.teldenor.gaokao.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.setting.UserProfile;

public final class TabPagerAdapter extends FragmentStateAdapter {
    private final GaoKaoRepository repository;
    private final UserProfile userProfile;

    public TabPagerAdapter(FragmentActivity fa, GaoKaoRepository repository, UserProfile userProfile) {
        super(fa);
        this.repository = repository;
        this.userProfile = userProfile;
    }

    @Override
    public int getItemCount() {
        // Must stay equal to the number of cases in UniversityTabConfigurator, since the mediator
        // creates one tab per page.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new UniversityFragment(repository, userProfile);
                break;
            case 1:
                // RushFragment pages return directly, so they keep the arguments that hold their
                // category instead of the empty Bundle set at the end.
                return RushFragment.create(userProfile, repository, 0);
            case 2:
                return RushFragment.create(userProfile, repository, 1);
            case 3:
                return RushFragment.create(userProfile, repository, 2);
            // Not reached while getItemCount returns 4, and any other position falls back to the
            // university list.
            default:
                fragment = new UniversityFragment(repository, userProfile);
                break;
        }
        fragment.setArguments(new Bundle());
        return fragment;
    }

}
