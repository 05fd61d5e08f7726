/*
 * An immutable event id whose analytics name is built by prefixing it, so id 5 logs as
 * "app_event_5".
 */
package analytics;

/**
 * An app event for analytics, by its numeric id (the notification service posts 21 for each
 * WhatsApp notification it reads). EventBus logs it.
 */
public final class AnalyticsEvent {
    public final int id;

    public AnalyticsEvent(int id) {
        this.id = id;
    }

    /** The analytics event name of this id, e.g. "app_event_21". */
    public final String name() {
        return "app_event_" + id;
    }
}
