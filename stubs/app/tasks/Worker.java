// Stand-in: androidx.work Worker with its result future; only copied library code uses it.
package app.tasks;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public abstract class Worker {
    public final SettableFuture future = SettableFuture.create();

    public abstract ListenableWorker.Result doWork();
}
