// Stand-in: LiveData's pending value and setter; only copied library code uses it.
package androidx.lifecycle;

public abstract class z_2 {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;

    public abstract void e(Object value);
}
