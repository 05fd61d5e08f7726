// Stand-in: the Tasks immediate executor; only copied library code uses it.
package tasks;

import base.TaskExecutor;

public final class DefaultExecutors {
    public static final TaskExecutor immediate = Runnable::run;

    private DefaultExecutors() {
    }
}
