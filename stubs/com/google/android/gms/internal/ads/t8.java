/*
 * Keeps only the application context; every flag is fixed.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK flag set (not served by any registry). S9 lets the start leave
 * the calling thread; it is off.
 */
public final class t8 {
    public static final T8 S9 = new T8(false);
    public static Context context;

    private t8() {
    }

    /** Loads the flags for this app; the stand-in's flags are fixed, so it only keeps the context. */
    public static void a(Context context) {
        t8.context = context.getApplicationContext();
    }
}
