package androidx.lifecycle;

/**
 * Stand-in: the lifecycle events (Lifecycle.Event) under the shrunk name the generated
 * com.sdk.ads.ads.AppOpenManager_LifecycleAdapter uses; only copied library code uses it.
 */
public enum k_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
