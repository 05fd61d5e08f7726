/*
 * Gives runtime components typed access to the parts held by the shared AppMeasurementRuntime,
 * casting the inherited runtime field on each call. The getters for eventTracker, serviceHub,
 * analyticsManager and crashWatcher first pass that field to requireInitialized and then return
 * it. config and dispatcher come from the runtime's own methods, with no such call here.
 * ensureStarted passes taskRunner to requireStarted and then calls the task runner's
 * ensureStarted.
 */
package app.analytics;

import base.MeasurementComponent;

public abstract class ServiceAccessor extends MeasurementComponent {
    public ServiceAccessor(AppMeasurementRuntime appMeasurementRuntime) {
        super(appMeasurementRuntime);
    }

    public final AppConfig getConfig() {
        return ((AppMeasurementRuntime) this.runtime).config();
    }

    public final EventTracker getEventTracker() {
        AppMeasurementRuntime appMeasurementRuntime = (AppMeasurementRuntime) this.runtime;
        AppMeasurementRuntime.requireInitialized(appMeasurementRuntime.eventTracker);
        return ((AppMeasurementRuntime) this.runtime).eventTracker;
    }

    public final AnalyticsService getServiceHub() {
        AppMeasurementRuntime appMeasurementRuntime = (AppMeasurementRuntime) this.runtime;
        AppMeasurementRuntime.requireInitialized(appMeasurementRuntime.serviceHub);
        return ((AppMeasurementRuntime) this.runtime).serviceHub;
    }

    public final EventManager getAnalyticsManager() {
        AppMeasurementRuntime appMeasurementRuntime = (AppMeasurementRuntime) this.runtime;
        AppMeasurementRuntime.requireInitialized(appMeasurementRuntime.analyticsManager);
        return ((AppMeasurementRuntime) this.runtime).analyticsManager;
    }

    public final AnalyticsDispatcher getDispatcher() {
        return ((AppMeasurementRuntime) this.runtime).dispatcher();
    }

    public final CrashWatcher getCrashWatcher() {
        AppMeasurementRuntime appMeasurementRuntime = (AppMeasurementRuntime) this.runtime;
        AppMeasurementRuntime.requireInitialized(appMeasurementRuntime.crashWatcher);
        return ((AppMeasurementRuntime) this.runtime).crashWatcher;
    }

    @Override
    public final void ensureStarted() {
        AppMeasurementRuntime appMeasurementRuntime = (AppMeasurementRuntime) this.runtime;
        AppMeasurementRuntime.requireStarted(appMeasurementRuntime.taskRunner);
        ((AppMeasurementRuntime) this.runtime).taskRunner.ensureStarted();
    }
}
