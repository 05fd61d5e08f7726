// Stand-in: LiveData's pending value and setter; only copied library code uses it.
package androidx.lifecycle;

public abstract class z_2 {
    public static final Object NOT_SET = new Object();

    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    /**
     * Abstract here; LiveData's own setValue must run on the main thread and dispatches to active
     * observers.
     */
    public abstract void setValue(Object value);
}
