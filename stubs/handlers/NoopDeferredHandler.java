// Stand-in: firebase-components' no-op deferred handler; only copied library code uses it.
package handlers;

public class NoopDeferredHandler implements X3.DeferredHandler {
    public final int kind;

    public NoopDeferredHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(X3.Provider provider) {
    }
}
