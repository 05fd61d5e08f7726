/*
 * Stores one Context in a static field that init replaces on each call; before the first init call
 * the field is null.
 */
package app.startup;

import android.content.Context;

/**
 * Keeps the context the app's start-up handed over.
 */
public final class StartupHelper {
    public static Context context;

    private StartupHelper() {
    }

    public static void init(Context context) {
        StartupHelper.context = context;
    }
}
