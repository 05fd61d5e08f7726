/*
 * Runs a caller's action either at once or after the one preloaded ad, taken from
 * InterstitialConsumer.loaded, has been dismissed or has failed to show, so the action is not lost
 * when no ad is ready or the ad fails.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import adcallbacks.FullScreenCallback;
import adloading.InterstitialConsumer;

import com.google.android.gms.internal.ads.B6;

import app.action.Action;

/**
 * The app's interstitial gate (not Glide).
 */
public final class InterstitialGate {
    /** "StrOpen" or "StrClosed": whether the screen that set it is open. */
    public static String openScreenState = "StrClosed";

    private InterstitialGate() {
    }

    /**
     * Shows the preloaded interstitial and runs action once it is closed, or runs action at once
     * when none is loaded. An interstitial shows only once, so it is taken from the preload slot.
     */
    public static void showThenRun(Context context, final Action action) {
        B6 ad = InterstitialConsumer.loaded;
        // A context that is not an Activity cannot host the ad, so the action runs without it and
        // the loaded ad stays in its slot.
        if (ad == null || !(context instanceof Activity)) {
            action.execute();
            return;
        }
        InterstitialConsumer.loaded = null;
        ad.callback = new FullScreenCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                action.execute();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(String error) {
                action.execute();
            }
        };
        ad.show((Activity) context);
    }
}
