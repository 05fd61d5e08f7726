package app.signal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Mobile Ads SDK executors (not served by any registry).
 */
public final class AdsExecutors {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();
    public static final Executor serialExecutor = Executors.newSingleThreadExecutor();

    private AdsExecutors() {
    }
}
