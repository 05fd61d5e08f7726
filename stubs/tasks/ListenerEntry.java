// Stand-in: the Tasks listener entry with its executor, source and listener; only copied library code uses it.
package tasks;

import base.TaskExecutor;

public class ListenerEntry implements ErrorListener {
    public final TaskExecutor executor;
    public final Object source = new Object();
    public Object listener;

    public ListenerEntry(TaskExecutor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Calls the listener directly and ignores the executor, which Tasks would post it to.
     */
    @Override
    public void onError(Exception error) {
        ((ErrorListener) listener).onError(error);
    }

    public void onCanceled() {
        ((CancelListener) listener).onCanceled();
    }
}
