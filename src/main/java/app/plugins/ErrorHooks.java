package app.plugins;

import app.analytics.MultiCallback;

/**
 * Holds the app-wide handler for errors that no caller can take.
 */
public final class ErrorHooks {
    public static volatile MultiCallback handler;

    private ErrorHooks() {
    }

    public static void setHandler(MultiCallback handler) {
        ErrorHooks.handler = handler;
    }
}
