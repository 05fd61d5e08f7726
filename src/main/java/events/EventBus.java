/*
 * Logs an event by its name() with its id turned into a string, through the static application
 * context, which must be set before the first post.
 */
package events;

import analytics.AnalyticsEvent;
import analytics.EventLogger;

import com.brivatra.tools.MyApplication;

/**
 * Hands the app's events to analytics, with the application context.
 */
public final class EventBus {
    private EventBus() {
    }

    public static void post(AnalyticsEvent event) {
        EventLogger.logEvent(MyApplication.mainAppContext, event.name(), String.valueOf(event.id));
    }
}
