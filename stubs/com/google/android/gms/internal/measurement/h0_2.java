// Stand-in: the measurement SDK with its event listener list and remote service; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class h0_2 {
    public final String a = "FA";
    public final ArrayList e = new ArrayList();
    public MeasurementService i;

    public void f(Runnable runnable) {
        runnable.run();
    }
}
