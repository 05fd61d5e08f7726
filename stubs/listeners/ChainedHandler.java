// Stand-in: firebase-components' chain of two deferred handlers; only copied library code uses it.
package listeners;

public class ChainedHandler implements X3.a_2 {
    public final X3.a_2 first;
    public final int kind;
    public final X3.a_2 second;

    public ChainedHandler(X3.a_2 first, int kind, X3.a_2 second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void c(X3.c_2 provider) {
        first.c(provider);
        second.c(provider);
    }
}
