// Stand-in: the measurement event listener binder around an analytics listener; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import app.analytics2.EventForwarder;

public class f0_2 {
    public final EventForwarder listener;

    public f0_2(EventForwarder listener) {
        this.listener = listener;
    }
}
