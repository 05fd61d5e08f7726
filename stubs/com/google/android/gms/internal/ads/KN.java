// Stand-in: the Mobile Ads copy of ExoPlayer's AsynchronousMediaCodecBufferEnqueuer; only copied library code uses it.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class KN {
    public static final ArrayDeque g = new ArrayDeque();
    public static final Object h = new Object();

    public final MediaCodec a;
    public final AtomicReference d = new AtomicReference();
    public final Signal e = new Signal();

    public KN(MediaCodec codec) {
        this.a = codec;
    }

    public static class Signal {
        public boolean opened;

        public synchronized void h() {
            opened = true;
            notifyAll();
        }
    }
}
