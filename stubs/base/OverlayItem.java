// Stand-in: the measurement component base with its runtime; only copied library code uses it.
package base;

public abstract class OverlayItem {
    public final Object runtime;

    public OverlayItem(Object runtime) {
        this.runtime = runtime;
    }

    public abstract void ensureStarted();
}
