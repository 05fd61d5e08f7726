// Stand-in: protobuf-lite's Utf8, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

public final class cJ {
    public static final Rx a = new Rx();

    private cJ() {
    }
}
