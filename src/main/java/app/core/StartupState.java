/*
 * Process-wide singleton that counts set-up runs and stamps the last one with elapsedRealtime.
 * That clock counts from boot, so wall-clock changes don't move it.
 */
package app.core;

import android.os.SystemClock;

/**
 * App-wide start-up state: when the app's set-up last ran and how often.
 */
public final class StartupState {
    private static StartupState instance;

    public long updatedAt;
    public int updates;

    /**
     * Created lazily. The lock makes concurrent first calls share one instance.
     */
    public static synchronized StartupState getInstance() {
        if (instance == null) {
            instance = new StartupState();
        }
        return instance;
    }

    public void update() {
        updatedAt = SystemClock.elapsedRealtime();
        updates++;
    }
}
