/*
 * Future that can also register a Runnable to be run on a given Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future
{
    void addListener(Runnable listener, Executor executor);
}
