// Stand-in: the Tasks TaskImpl with its listener queue; only copied library code uses it.
package tasks;

import base.TaskExecutor;

import java.util.ArrayDeque;

public class DeferredImpl extends Deferred {
    public final Queue listeners = new Queue();
    public boolean complete;
    public boolean canceled;
    public Object value;
    public Exception error;

    @Override
    public Exception getError() {
        return error;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Deferred addFailureListener(TaskExecutor executor, ErrorListener listener) {
        listeners.enqueue(new ListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    public void setResult(Object value) {
        // A second completion overwrites here, where Tasks throws.
        this.value = value;
        this.complete = true;
        flushIfComplete();
    }

    public void setException(Exception error) {
        this.error = error;
        this.complete = true;
        flushIfComplete();
    }

    public void markCanceled() {
        this.canceled = true;
        this.complete = true;
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (complete) {
            // Queued listeners are dropped without being called, where the Tasks TaskImpl runs
            // each on its executor.
            listeners.entries.clear();
        }
    }

    public static class Queue {
        public final ArrayDeque<ListenerEntry> entries = new ArrayDeque<>();

        public void enqueue(ListenerEntry entry) {
            entries.add(entry);
        }
    }
}
