// Stand-in: firebase-components' chain of two deferred handlers; only copied library code uses it.
package listeners;

public class ChainedHandler implements X3.DeferredHandler {
    public final X3.DeferredHandler first;
    public final int kind;
    public final X3.DeferredHandler second;

    public ChainedHandler(X3.DeferredHandler first, int kind, X3.DeferredHandler second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void handle(X3.Provider provider) {
        first.handle(provider);
        second.handle(provider);
    }
}
