// Stand-in: protobuf-lite's Utf8 processor, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Rx {
    /**
     * Round-trips the slice through UTF-8 and ignores the incoming state, so a sequence cut off at
     * end gives -1, whereas protobuf's Utf8 returns a nonzero state to resume from.
     */
    public static int a(int state, int start, int end, byte[] bytes) {
        byte[] slice = Arrays.copyOfRange(bytes, start, end);
        String decoded = new String(slice, StandardCharsets.UTF_8);
        return Arrays.equals(slice, decoded.getBytes(StandardCharsets.UTF_8)) ? state : -1;
    }
}
