// Stand-in: kotlinx-coroutines' launch; only copied library code uses it.
package app.launch;

public final class Launcher {
    private Launcher() {
    }

    /**
     * Runs block at once on the calling thread and returns null, whereas kotlinx-coroutines'
     * launch dispatches the block through the context and returns its Job.
     */
    public static Object launch(Object scope, Object context, Runnable block, int flags) {
        block.run();
        return null;
    }
}
