// Stand-in: the action a deferred runnable performs; only copied library code uses it.
package callbacks;

public interface DeferredAction {
    void perform();
}
