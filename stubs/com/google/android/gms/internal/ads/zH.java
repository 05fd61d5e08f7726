// Stand-in: protobuf-lite's AbstractProtobufList, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class zH extends AbstractList implements hI {
    public boolean x;

    public zH(boolean mutable) {
        this.x = mutable;
    }

    public final void c() {
        if (!x) {
            throw new UnsupportedOperationException();
        }
    }
}
