// Stand-in: the Tasks continueWith listener with its continuation and result; only copied library code uses it.
package tasks;

public class ContinuationTask implements ErrorListener {
    public final Function continuation;
    public final DeferredImpl result = new DeferredImpl();

    public ContinuationTask(Function continuation) {
        this.continuation = continuation;
    }

    /**
     * The continuation never runs here, where Tasks applies it once the source completes.
     */
    @Override
    public void onError(Exception error) {
        result.setException(error);
    }

    public interface Function {
        Object apply(Deferred task) throws Exception;
    }
}
