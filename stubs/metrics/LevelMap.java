// Stand-in: the compiler's switch map over the measurement log levels; only copied library code uses it.
package metrics;

public final class LevelMap {
    public static final int[] switchMap = {1, 2, 3, 4, 5};

    private LevelMap() {
    }
}
