// Stand-in: the supplier of a measurement flag set; only copied library code uses it.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class H4_2 {
    public static final AtomicReference flags = new AtomicReference(new K4_2());

    private H4_2() {
    }
}
