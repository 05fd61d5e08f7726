package app.analytics;

import android.util.Log;

/**
 * Callback shared by unrelated callers; kind 21 is the app-wide error handler, which logs.
 */
public final class MultiCallback {
    public final int kind;

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    public void accept(Throwable error) {
        Log.e("MyApplication", "Unhandled error", error);
    }
}
