// Stand-in: the Mobile Ads touch tracker with its signal collector; only copied library code uses it.
package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

public class o5_2 {
    public final Collector b;

    public o5_2(Collector b) {
        this.b = b;
    }

    public interface Collector {
        void a(MotionEvent event);
    }
}
