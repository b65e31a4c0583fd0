/*
 * Holds one repository and one user profile per application instance, each built on the first call
 * to its getter. Also starts the mobile ads SDK and the app-open ad manager at launch.
 */
package com.teldenor.gaokao.ui.main;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.teldenor.gaokao.room.base.GaoKaoRepository;
import com.teldenor.gaokao.setting.UserProfile;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class UniversityApplication extends Application {
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still build a single
     * repository.
     */
    private final Lazy<GaoKaoRepository> repositoryLazy = LazyKt.lazy(
            () -> new GaoKaoRepository(UniversityApplication.this));

    public final GaoKaoRepository getRepository() {
        return repositoryLazy.getValue();
    }

    private final Lazy<UserProfile> userProfileLazy = LazyKt.lazy(
            () -> new UserProfile(UniversityApplication.this));

    public final UserProfile getUserProfile() {
        return userProfileLazy.getValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, AdInitCompleteListener.instance);
        // The app-open ad manager registers itself for the activity and process lifecycles.
        new AppOpenManager(this);

    }
}
