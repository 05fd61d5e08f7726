// Stand-in: kotlin's EmptyCoroutineContext; only copied library code uses it.
package context;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
