// Stand-in: a measurement flag with its name and default; only copied library code uses it.
package app.analytics;

public class MeasurementFlag {
    public final String name;
    public final Object defaultValue;

    public MeasurementFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
