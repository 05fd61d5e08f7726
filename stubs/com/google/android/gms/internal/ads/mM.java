// Stand-in: a stored long with its getter a and setter b; only copied library code uses it.
package com.google.android.gms.internal.ads;

public class mM {
    public long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
