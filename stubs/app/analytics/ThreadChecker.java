// Stand-in: the measurement worker-thread check; only copied library code uses it.
package app.analytics;

public interface ThreadChecker {
    void checkOnWorkerThread();
}
