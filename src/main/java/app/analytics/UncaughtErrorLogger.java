/*
 * accept logs each error it is given at error level with its stack trace, whatever kind was set.
 */
package app.analytics;

import android.util.Log;

/**
 * The app-wide handler for errors that no caller can take (kind 21): it logs them.
 */
public final class UncaughtErrorLogger {
    public final int kind;

    public UncaughtErrorLogger(int kind) {
        this.kind = kind;
    }

    public void accept(Throwable error) {
        Log.e("MyApplication", "Unhandled error", error);
    }
}
