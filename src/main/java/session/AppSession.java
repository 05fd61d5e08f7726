/*
 * Lazily created singleton recording the last refresh time on the elapsed-realtime clock and a
 * running count of refreshes.
 */
package session;

import android.os.SystemClock;

/**
 * The running app session: when it was last refreshed and how often.
 */
public final class AppSession {
    private static AppSession instance;

    public long refreshedAt;
    public int refreshCount;

    public static synchronized AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    /** Marks the session as current from now. */
    public void refresh() {
        // elapsedRealtime counts from boot, including deep sleep, so changes to the wall clock do
        // not affect it.
        refreshedAt = SystemClock.elapsedRealtime();
        refreshCount++;
    }
}
