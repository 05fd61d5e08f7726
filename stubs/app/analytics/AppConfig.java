// Stand-in: the measurement config and app id holder; only copied library code uses it.
package app.analytics;

public abstract class AppConfig {
    public String storedValue;

    public abstract void reset();

    public abstract boolean isEnabled(String appId, MeasurementFlag flag);

    public abstract long getLong(String appId, MeasurementFlag flag);

    public abstract String getAppId();

    public abstract String getStoredAppId();
}
