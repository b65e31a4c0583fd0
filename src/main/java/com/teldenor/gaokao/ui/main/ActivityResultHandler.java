package com.teldenor.gaokao.ui.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback {
    public static final ActivityResultHandler instance = new ActivityResultHandler();

    private ActivityResultHandler() {
    }

    @Override
    public final void onActivityResult(Object result) {
        // Any result that is not an ActivityResult makes this cast throw ClassCastException.
        ActivityResult activityResult = (ActivityResult) result;
        int classInit = RushFragment.DEFAULT_TAB;
    }
}
