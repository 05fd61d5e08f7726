package androidx.lifecycle;

import java.util.HashMap;

/**
 * Stand-in: lifecycle's MethodCallsLogger (method name to the call kinds already delivered) under
 * the shrunk name the generated com.sdk.ads.ads.AppOpenManager_LifecycleAdapter uses; only copied
 * library code uses it.
 */
public final class y_2 {
    /**
     * Only the map; lifecycle's MethodCallsLogger also has approveCall, which records a call kind
     * and reports whether it is new.
     */
    public final HashMap calledMethodKinds = new HashMap();
}
