/*
 * Supplies one shared listener for the Mobile Ads initialization-complete event; it takes no
 * action, so the reported status is dropped whatever it says.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitCompleteListener implements OnInitializationCompleteListener {
    public static final AdInitCompleteListener instance = new AdInitCompleteListener();

    /**
     * The private constructor leaves instance as the only object of this listener.
     */
    private AdInitCompleteListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
