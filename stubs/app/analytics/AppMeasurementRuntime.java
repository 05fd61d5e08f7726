// Stand-in: the measurement runtime with its components; only copied library code uses it.
package app.analytics;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppMeasurementRuntime {
    public AnalyticsFrontend frontend;
    public MeasurementUtils utils;
    public AnalyticsLogger logger;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public EventTracker eventTracker;
    public AnalyticsService serviceHub;
    public EventManager analyticsManager;
    public CrashWatcher crashWatcher;
    public AnalyticsDispatcher taskRunner;
    public ThreadChecker threadChecker;
    public SessionStore sessionStore;
    public Object clock;
    public String configuredAppId;
    public AppConfig config;
    public BundleHolder bundleHolder;

    public static void requireActive(Object component) {
        requireCreated(component);
    }

    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * All four checks test for null only; the measurement runtime's checks also throw when a
     * component is not yet initialized.
     */
    public static void requireInitialized(Object component) {
        requireCreated(component);
    }

    public static void requireStarted(Object component) {
        requireCreated(component);
    }

    public AppConfig config() {
        return config;
    }

    public abstract AnalyticsDispatcher dispatcher();

    public abstract boolean isDisabled();

    public interface BundleHolder {
        Bundle getBundle();
    }
}
