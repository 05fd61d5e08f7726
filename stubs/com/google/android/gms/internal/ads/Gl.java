// Stand-in: a Mobile Ads listener with one callback; only copied library code uses it.
package com.google.android.gms.internal.ads;

public interface Gl {
    void p();
}
