/*
 * Holds one static Context and has no instances; whatever is stored in adsContext stays reachable
 * for the life of the process.
 */
package com.bumptech.glide;

import android.content.Context;

/**
 * The screen the ads show over (not Glide).
 */
public final class AdScreen {
    /** The screen that preloads the interstitial. */
    public static Context adsContext;

    private AdScreen() {
    }
}
