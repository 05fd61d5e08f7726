/*
 * Base for runtime components that initialize once. Construction increments the runtime's
 * componentCount. initialize runs doInitialize, and only when it returns false does it mark the
 * component initialized and increment initializedCount.
 */
package app.analytics;

public abstract class InitGuardedComponent extends ServiceAccessor {
    public boolean initialized;

    public InitGuardedComponent(AppMeasurementRuntime appMeasurementRuntime) {
        super(appMeasurementRuntime);
        ((AppMeasurementRuntime) this.runtime).componentCount++;
    }

    public abstract boolean doInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!doInitialize()) {
            ((AppMeasurementRuntime) this.runtime).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
