// Stand-in: the measurement worker; only copied library code uses it.
package app.analytics;

public abstract class AnalyticsDispatcher {
    public abstract void ensureStarted();

    public abstract void checkInitialized();

    public abstract void dispatch(Runnable task);

    public abstract Object acquireSession(boolean create);
}
