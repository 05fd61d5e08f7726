package app.signal;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK logger (not served by any registry).
 */
public final class AdsLogger {
    private static final String TAG = "Ads";

    private AdsLogger() {
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** logWarning under the name the copied SDK callbacks (app.tasks.DeferredTask) use. */
    public static void warn(String message, Throwable error) {
        logWarning(message, error);
    }

    /** logError under the name the copied SDK callbacks (app.tasks.DeferredTask) use. */
    public static void error(String message, Throwable error) {
        logError(message, error);
    }
}
