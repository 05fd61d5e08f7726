/*
 * Keeps at most one app-open ad. fetchAd loads it into appOpenAd, and onAppMoveToForeground shows
 * it when the process comes to the foreground while an activity holds the ads context. A show
 * clears the stored ad and sets the static isShowingAd flag. The dismiss or show-failure callback
 * clears the flag and starts the next load.
 */
package openads;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import adcallbacks.FullScreenCallback;
import adloading.InterstitialLoadHandler;

import com.bumptech.glide.AdScreen;
import com.google.android.gms.internal.ads.B6;

/**
 * App-open ad: shown when the app comes to the foreground (the process ON_START, which
 * com.sdk.ads.ads.AppOpenManager_LifecycleAdapter also forwards here), with the next one loaded
 * after each show.
 */
public final class AppOpenManager implements LifecycleObserver {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static boolean isShowingAd;

    public final Application application;
    public B6 appOpenAd;
    public boolean isLoadingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        // Registering here means that building the manager is enough to get ON_START events;
        // addObserver has to run on the main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded app-open ad over the screen that holds the ads (AdScreen.adsContext), or loads one for
     * the next time when none is loaded or no such screen is open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppMoveToForeground() {
        // A foreground event that comes while an ad is already up does nothing.
        if (isShowingAd) {
            return;
        }
        // Without a loaded ad or an activity to show it over, this event only starts a load, so
        // the ad appears on a later foreground.
        if (appOpenAd == null || !(AdScreen.adsContext instanceof Activity)) {
            fetchAd();
            return;
        }
        // The ad is taken out of appOpenAd before it shows, so it is shown only once.
        B6 ad = appOpenAd;
        appOpenAd = null;
        isShowingAd = true;
        ad.callback = new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Both endings clear the flag and load again, so an ad that fails to show does not
                // leave the manager stuck.
                isShowingAd = false;
                fetchAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(String error) {
                isShowingAd = false;
                fetchAd();
            }
        };
        ad.show((Activity) AdScreen.adsContext);
    }

    /** Starts one load at a time; a loaded ad is kept in appOpenAd. */
    public void fetchAd() {
        // No second load starts while one is running, and none starts while a loaded ad is waiting
        // unused.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        B6.a(application, AD_UNIT_ID, new InterstitialLoadHandler(null) {
            @Override
            public void onAdLoaded(B6 ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
                super.onAdFailedToLoad(error);
                // Clearing the flag lets the next foreground event try another load.
                isLoadingAd = false;
            }
        }, new FullScreenCallback());
    }
}
