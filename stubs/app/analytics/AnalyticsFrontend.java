// Stand-in: the measurement frontend; only copied library code uses it.
package app.analytics;

import events.EventInterceptor;

import java.util.List;

public abstract class AnalyticsFrontend {
    public Object host;
    public EventInterceptor eventInterceptor;
    public boolean triggerInProgress;
    public int triggerState;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();

    public abstract AppConfig getConfig();

    public abstract SessionStore getSessionStore();

    public abstract AnalyticsLogger getLogger();

    public abstract void processTriggers();

    public abstract List<TriggerUri> getPendingTriggers();

    public abstract AppConfig getEvaluator();

    public abstract session.SessionComponent getSessionComponent();

    public abstract ServiceClient getServiceClient();

    public abstract void updateEnabled(Boolean enabled, boolean fromApp);
}
