// Stand-in: the measurement config with its upload environment and flag reads; only copied library code uses it.
package app.analytics;

public abstract class EditorCallback {
    public UploadEnvironment environment;

    public abstract Double getDouble(String appId, StepUpdateListener flag);

    public abstract Boolean getBoolean(String appId, StepUpdateListener flag);

    public abstract Integer getInt(String appId, StepUpdateListener flag);

    public abstract Long getLong(String appId, StepUpdateListener flag);

    public abstract String getString(String appId, StepUpdateListener flag);
}
