package com.google.android.gms.ads;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads AdListener (not served by any registry): hears how a banner load
 * ended. These defaults only log; callers override what they act on.
 */
public class AdListener {
    /**
     * The Mobile Ads SDK's AdListener methods have empty bodies, and its onAdFailedToLoad takes a
     * LoadAdError rather than a String.
     */
    public void onAdLoaded() {
        Log.d("Ads", "banner loaded");
    }

    public void onAdFailedToLoad(String error) {
        Log.d("Ads", "banner failed to load: " + error);
    }
}
