package com.bumptech.glide;

import android.content.Context;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * App utilities (not Glide).
 */
public final class d_2 {
    /** The screen that preloads the interstitial. */
    public static Context a;

    private d_2() {
    }

    /** WindowCompat.setDecorFitsSystemWindows: false lays the screen out edge to edge. */
    public static void R(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
