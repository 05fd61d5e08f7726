// Stand-in: the Tasks Task; only copied library code uses it.
package tasks;

import base.TaskExecutor;

public abstract class Deferred {
    public abstract Exception getError();

    public abstract Object getValue();

    public abstract Deferred addFailureListener(TaskExecutor executor, ErrorListener listener);
}
