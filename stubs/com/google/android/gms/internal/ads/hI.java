// Stand-in: protobuf-lite's ProtobufList, shaded in Mobile Ads; only copied library code uses it.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface hI extends List {
    hI g(int capacity);
}
