// Stand-in: kotlinx-coroutines' handleCoroutineException; only copied library code uses it.
package coroutines;

public final class CoroutineErrors {
    private CoroutineErrors() {
    }

    /**
     * The context is ignored, unlike kotlinx-coroutines, which first tries a handler found in the
     * context.
     */
    public static void handleException(Object context, Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
