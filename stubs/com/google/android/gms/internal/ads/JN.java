// Stand-in: the Mobile Ads copy of ExoPlayer's MessageParams; only copied library code uses it.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class JN {
    public int a;
    public int b;
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    public long d;
    public int e;
}
