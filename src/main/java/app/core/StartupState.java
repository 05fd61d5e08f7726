package app.core;

import android.os.SystemClock;

/**
 * App-wide start-up state: when the app's set-up last ran and how often.
 */
public final class FilterItem {
    private static FilterItem instance;

    public long updatedAt;
    public int updates;

    public static synchronized FilterItem getInstance() {
        if (instance == null) {
            instance = new FilterItem();
        }
        return instance;
    }

    public void update() {
        updatedAt = SystemClock.elapsedRealtime();
        updates++;
    }
}
