// Stand-in: protobuf-lite's ByteString, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.nio.charset.Charset;

public abstract class HH {
    public abstract int l();

    public abstract String A(Charset charset);

    public abstract boolean D();
}
