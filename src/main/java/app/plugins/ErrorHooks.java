/*
 * Static slot for the app-wide error handler. It is volatile, so a handler set on one thread is
 * seen by all others.
 */
package app.plugins;

import app.analytics.UncaughtErrorLogger;

/**
 * Holds the app-wide handler for errors that no caller can take.
 */
public final class ErrorHooks {
    public static volatile UncaughtErrorLogger handler;

    private ErrorHooks() {
    }

    public static void setHandler(UncaughtErrorLogger handler) {
        ErrorHooks.handler = handler;
    }
}
