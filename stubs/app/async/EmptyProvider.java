// Stand-in: firebase-components' empty provider; only copied library code uses it.
package app.async;

public class EmptyProvider implements X3.Provider {
    public final int kind;

    public EmptyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
