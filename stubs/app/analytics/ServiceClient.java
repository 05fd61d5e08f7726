// Stand-in: the measurement service client; only copied library code uses it.
package app.analytics;

import android.content.Context;

public abstract class ServiceClient {
    public MeasurementServiceBinder service;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();

    public abstract AnalyticsLogger getLogger();

    public abstract void connect();

    public abstract boolean usesRemoteService();

    public abstract MeasurementUtils getUtils();

    public abstract void refresh(boolean force);

    public abstract void runOnService(Runnable call);

    public abstract Context getContext();

    public abstract void afterServiceCall();
}
