// Stand-in: the Tasks SuccessContinuation; only copied library code uses it.
package tasks;

public interface SuccessContinuation {
    DeferredImpl applyOnSuccess(Object value) throws Exception;
}
