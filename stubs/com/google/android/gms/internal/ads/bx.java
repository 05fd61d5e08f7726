// Stand-in: the Mobile Ads helper that keeps the first pending error; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class bx {
    private bx() {
    }

    public static void t(AtomicReference pending, RuntimeException error) {
        pending.compareAndSet(null, error);
    }
}
