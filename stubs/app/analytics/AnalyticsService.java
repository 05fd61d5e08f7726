// Stand-in: the measurement service hub; only copied library code uses it.
package app.analytics;

import android.os.Bundle;

public abstract class AnalyticsService {
    public abstract AppMeasurementRuntime getRuntime();

    public abstract AnalyticsDispatcher getDispatcher();

    public abstract FlagReader getEditor();

    public abstract AppConfig getConfig();

    public abstract AnalyticsLogger getLogger();

    public abstract void setConsent(Bundle consent, int source, long timestamp);
}
