/*
 * Finishes the main activity when the XPopup dialog this listener is given to reports that it was
 * cancelled.
 */
package com.teldenor.gaokao.ui.main;

import com.lxj.xpopup.interfaces.OnCancelListener;

public final class FinishOnCancelListener implements OnCancelListener {
    public final MainActivity activity;

    public FinishOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        activity.finish();
    }
}
