/*
 * When the user confirms the popup, marks the privacy text as read on the activity's user profile.
 */
package com.teldenor.gaokao.ui.main;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class ReadPrivacyConfirmListener implements OnConfirmListener {
    public final MainActivity activity;

    public ReadPrivacyConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.getUserProfile().setReadPricacy(true);
    }
}
