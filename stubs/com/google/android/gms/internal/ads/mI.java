// Stand-in: protobuf-lite's LazyStringList, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface mI extends hI {
    Object B(int index);

    List e();

    mI i();

    void n(HH byteString);
}
