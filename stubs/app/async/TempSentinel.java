// Stand-in: firebase-components' empty provider; only copied library code uses it.
package app.async;

public class TempSentinel implements X3.c_2 {
    public final int kind;

    public TempSentinel(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return null;
    }
}
