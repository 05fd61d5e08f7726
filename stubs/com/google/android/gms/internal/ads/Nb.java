package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads mediation adapter creator (not served by any registry); the app
 * uses no mediation adapters, so it creates none.
 */
public final class Nb {
}
