package com.teldenor.gaokao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldenor.gaokao.adapter.UniversityAdapter;
import com.teldenor.gaokao.ui.main.MainActivity;
import com.teldenor.gaokao.ui.main.UniversityFragment;

import java.util.ArrayList;
import java.util.List;

/** Reads the main screen's lists and hands it the results of the screens it opened. */
final class MainLists {
    private MainLists() {
    }

    static RecyclerView universityList(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UniversityFragment) {
                return ((UniversityFragment) fragment).getBinding().getRoot();
            }
        }
        throw new AssertionError("no 院校 list");
    }

    /** The names of the university rows laid out now. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof UniversityAdapter.UniversityViewHolder) {
                names.add(((UniversityAdapter.UniversityViewHolder) holder).getBinding().name.getText().toString());
            }
        }
        return names;
    }

    /** Presses back on a screen that main opened with opened, and hands its result code back. */
    static int back(MainActivity main, Intent opened, Activity screen) throws InterruptedException {
        screen.onBackPressed();
        int code = shadowOf(screen).getResultCode();
        shadowOf(main).receiveResult(opened, code, null);
        TestServer.settle();
        return code;
    }
}
