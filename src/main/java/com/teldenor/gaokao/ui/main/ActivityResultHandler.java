/*
 * Provides one shared activity-result callback that ignores every result it receives; callers
 * reuse instance instead of building their own.
 */
package com.teldenor.gaokao.ui.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public static final ActivityResultHandler instance = new ActivityResultHandler();

    private ActivityResultHandler() {
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
