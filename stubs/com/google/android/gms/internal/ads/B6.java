package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adcallbacks.FullScreenCallback;
import adloading.InterstitialLoadHandler;

/**
 * Stand-in for the Mobile Ads interstitial (InterstitialAd; not served by any registry). No ad
 * ever loads: a load reports a failure to its callback, so no instance is ever handed out.
 */
public final class B6 {
    public FullScreenCallback callback;

    private B6() {
    }

    /** InterstitialAd.load: answers "no fill" at once. */
    public static void a(Context context, String adUnitId, InterstitialLoadHandler loadCallback, FullScreenCallback callback) {
        loadCallback.onAdFailedToLoad("No fill for " + adUnitId);
    }

    /**
     * Reports shown and then dismissed at once, whereas an SDK interstitial reports dismissal only
     * when the user closes it.
     */
    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
