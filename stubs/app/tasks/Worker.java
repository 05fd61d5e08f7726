// Stand-in: androidx.work Worker with its result future; only copied library code uses it.
package app.tasks;

import work.ResultFuture;
import work.WorkOutcome;

public abstract class Worker {
    public final ResultFuture E = new ResultFuture();

    public abstract WorkOutcome doWork();
}
