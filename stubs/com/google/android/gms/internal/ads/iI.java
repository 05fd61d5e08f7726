// Stand-in: protobuf-lite's Internal charsets, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class iI {
    public static final Charset a = StandardCharsets.UTF_8;

    private iI() {
    }
}
