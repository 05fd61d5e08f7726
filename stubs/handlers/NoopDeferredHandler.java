// Stand-in: firebase-components' no-op deferred handler; only copied library code uses it.
package handlers;

public class NoopDeferredHandler implements X3.a_2 {
    public final int kind;

    public NoopDeferredHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void c(X3.c_2 provider) {
    }
}
