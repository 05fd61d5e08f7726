/*
 * A static helper that is never instantiated. Each call builds a fresh Bundle and sends it through
 * the shared FirebaseAnalytics instance for the given context.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a user action to analytics: the event is named by id and carries name as item_name and
 * id as content_type.
 */
public final class EventLogger {
    /**
     * Private, so the class can only be used through its static method.
     */
    private EventLogger() {
    }

    public static void logEvent(Context context, String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", name);
        bundle.putString("content_type", id);
        FirebaseAnalytics.getInstance(context).logEvent(id, bundle);
    }
}
