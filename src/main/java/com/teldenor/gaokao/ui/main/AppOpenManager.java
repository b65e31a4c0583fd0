/*
 * Keeps at most one app-open ad and shows it each time the whole process comes to the foreground.
 * The constructor registers the object for activity callbacks, which track the current activity,
 * and as an observer of the process lifecycle, whose ON_START event runs onStart. onStart shows a
 * fresh stored ad on the current activity, or else asks loadAd for one. The load callback stores
 * the ad and its load time, and isAdAvailable treats the ad as usable for five minutes after that.
 * The static setters let other code write the ad, the load time and the shared showing flag.
 */
package com.teldenor.gaokao.ui.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads and shows app open ads. */
public final class AppOpenManager
    implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
  /**
   * Static, so one flag is shared by every instance. While it is true, onStart takes the load
   * branch instead of showing a second ad.
   */
  private static boolean isShowingAd = false;

  private final UniversityApplication application;
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  /**
   * Set when any activity starts or resumes, and cleared when any activity is destroyed.
   */
  private Activity currentActivity;

  private long loadTime = 0;

  /** Check if an ad exists and was loaded less than five minutes ago. */
  public final boolean isAdAvailable() {
    // The limit of 300000 ms is five minutes, so an ad loaded at time t counts as available until
    // t + 299999 ms.
    return appOpenAd != null && new Date().getTime() - loadTime < 300000L;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    if (!isShowingAd && isAdAvailable()) {
      final FullScreenContentCallback fullScreenContentCallback =
                new AppOpenAdCallback(this);
      appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
      appOpenAd.show(currentActivity);
    } else {
      // Also reached while an ad is showing. loadAd then returns at once if the stored ad is still
      // fresh.
      loadAd();
    }
    Log.d("AppOpenManager", "onStart");
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
    currentActivity = null;
  }

  /** Request an ad. */
  public final void loadAd() {
    // Do not load an ad while an unused one is still fresh.
    if (isAdAvailable()) {
      return;
    }
    loadCallback =
      new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
          super.onAdLoaded(ad);
          // The ad and its time are stored together, because isAdAvailable needs both to judge
          // freshness.
          appOpenAd = ad;
          loadTime = (new Date()).getTime();
          Log.d("AppOpenManager", "onAdLoaded success");
        }
    
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          // A failure is only logged and leaves the old ad in place, so the next onStart tries
          // again.
          Log.d("AppOpenManager", loadAdError.toString());
          super.onAdFailedToLoad(loadAdError);
        }
      };

    AdRequest request = new AdRequest.Builder().build();
    AppOpenAd.load(application, "ca-app-pub-0000000000000000/0000000000", request,
        AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  public AppOpenManager(UniversityApplication universityApplication) {
    this.application = universityApplication;
    this.application.registerActivityLifecycleCallbacks(this);
    // Observing the process lifecycle makes onStart run when the app as a whole returns to the
    // foreground, not for every activity.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }
  
  public static final void setAppOpenAd(AppOpenManager appOpenManager, AppOpenAd ad) {
    appOpenManager.appOpenAd = ad;
  }

  public static final void setLoadTime(AppOpenManager appOpenManager, long loadTime) {
    appOpenManager.loadTime = loadTime;
  }

  public static final void setShowingAd(boolean showingAd) {
    AppOpenManager.isShowingAd = showingAd;
  }
}
