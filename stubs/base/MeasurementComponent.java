// Stand-in: the measurement component base with its runtime; only copied library code uses it.
package base;

public abstract class MeasurementComponent {
    public final Object runtime;

    public MeasurementComponent(Object runtime) {
        this.runtime = runtime;
    }

    public abstract void ensureStarted();
}
