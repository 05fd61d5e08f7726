// Stand-in: kotlinx-coroutines' LimitedDispatcher with its delegate; only copied library code uses it.
package dispatch;

public abstract class BoundedDispatcher {
    public final Delegate delegate;

    public BoundedDispatcher(Delegate delegate) {
        this.delegate = delegate;
    }

    public abstract Runnable nextTask();

    public interface Delegate {
        boolean isDispatchNeeded();

        void dispatch(BoundedDispatcher context, Runnable block);
    }
}
