/*
 * Opens the search screen from the main activity. Each click first calls the activity's
 * loadInterstitialAd and then launches SearchActivity through the given launcher, so the result
 * goes to the callback that launcher was registered with.
 */
package com.teldenor.gaokao.ui.main;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.teldenor.gaokao.setting.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ActivityResultLauncher<Intent> startActivity;

    public SearchClickListener(MainActivity activity, ActivityResultLauncher<Intent> startActivity) {
        this.activity = activity;
        this.startActivity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadInterstitialAd();
        startActivity.launch(new Intent(activity, SearchActivity.class));

    }
}
