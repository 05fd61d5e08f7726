// Stand-in: a Mobile Ads listener invoker; only copied library code uses it.
package com.google.android.gms.internal.ads;

public interface nl {
    void e(Object listener);
}
