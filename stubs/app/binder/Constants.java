// Stand-in: a Play services binder constant; only copied library code uses it.
package app.binder;

public final class Constants {
    public static final int INIT_FLAG = 0;

    private Constants() {
    }
}
