/*
 * Supplies the four pages of a university's ViewPager2: position 0 is ScoreLineFragment, 1
 * EnrollFragment, 2 CourseScoreFragment and 3 IntroduceFragment. The university, profile and
 * repository given to the constructor are handed to each page that needs them. Each page also gets
 * a fresh arguments bundle with the university.
 */
package com.teldenor.gaokao.ui.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.room.university.University;
import com.teldenor.gaokao.setting.UserProfile;

/**
 * 院校 Viewpager2 的适配器
 */
public final class FeatureAdapter extends FragmentStateAdapter {
    /**
     * Shared by every page this adapter creates.
     */
    private final University university;
    private final UserProfile userProfile;
    private final GaoKaoRepository repository;

    public FeatureAdapter(FragmentActivity fa, University university, UserProfile userProfile,
                          GaoKaoRepository repository) {
        super(fa);
        this.university = university;
        this.userProfile = userProfile;
        this.repository = repository;
    }

    @Override
    public int getItemCount() {
        // Must match the branches in createFragment; while it returns 4, only positions 0 to 3 are
        // requested.
        return 4;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        // Reached only by positions past 3, which fall back to the score-line
                        // page.
                        Fragment fragment = new ScoreLineFragment(university, userProfile);
                        // Each page gets its data through the constructor, and the university
                        // also through its arguments.
                        fragment.setArguments(arguments());
                        return fragment;
                    }
                    Fragment fragment = new IntroduceFragment(university, repository);
                    fragment.setArguments(arguments());
                    return fragment;
                }
                Fragment fragment = new CourseScoreFragment(university, userProfile, repository);
                fragment.setArguments(arguments());
                return fragment;
            }
            Fragment fragment = new EnrollFragment(university, userProfile, repository);
            fragment.setArguments(arguments());
            return fragment;
        }
        Fragment fragment = new ScoreLineFragment(university, userProfile);
        fragment.setArguments(arguments());
        return fragment;
    }

    // The fragment manager keeps the arguments, and a page that it builds again after the screen
    // is recreated takes its university from them.
    private Bundle arguments() {
        // A new bundle on each call, so no two pages share one arguments object.
        Bundle arguments = new Bundle();
        arguments.putSerializable("university", university);
        return arguments;
    }
}
