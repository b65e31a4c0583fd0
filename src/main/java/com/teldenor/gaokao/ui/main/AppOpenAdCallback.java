/*
 * Reacts to full-screen events of an app-open ad owned by one AppOpenManager: showing the ad
 * raises the manager's shared showing flag, and dismissing it clears the held ad and the flag,
 * then asks the manager to load the next ad.
 */
package com.teldenor.gaokao.ui.main;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    final AppOpenManager appOpenManager;

    AppOpenAdCallback(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used ad is cleared and the flag reset before loadAd requests a replacement.
        AppOpenManager.setAppOpenAd(this.appOpenManager, null);
        AppOpenManager.setShowingAd(false);
        this.appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show only has its error checked for null; the held ad and the showing flag are
        // left as they were.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.setShowingAd(true);
    }
}
