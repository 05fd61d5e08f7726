package com.google.android.gms.internal.ads;

/**
 * Stand-in for a Mobile Ads SDK flag (not served by any registry). a and b choose the background
 * and the serial start of the SDK; both are off, so the SDK starts on the calling thread.
 */
public final class T8 {
    public static final T8 a = new T8(false);
    public static final T8 b = new T8(false);

    public final Object value;

    public T8(Object value) {
        this.value = value;
    }

    public Object j() {
        return value;
    }
}
