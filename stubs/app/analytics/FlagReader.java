// Stand-in: the measurement config with its upload environment and flag reads; only copied library code uses it.
package app.analytics;

public abstract class FlagReader {
    public UploadEnvironment environment;

    public abstract Double getDouble(String appId, MeasurementFlag flag);

    public abstract Boolean getBoolean(String appId, MeasurementFlag flag);

    public abstract Integer getInt(String appId, MeasurementFlag flag);

    public abstract Long getLong(String appId, MeasurementFlag flag);

    public abstract String getString(String appId, MeasurementFlag flag);
}
