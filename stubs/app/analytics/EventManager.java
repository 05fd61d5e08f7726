// Stand-in: the measurement screen service; only copied library code uses it.
package app.analytics;

public abstract class EventManager {
    public PendingEvent pendingEvent;

    public abstract void commitEvent(PendingEvent event, boolean fromApp, long timestamp);

    public abstract AnalyticsDispatcher getDispatcher();
}
