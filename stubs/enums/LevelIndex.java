// Stand-in: the ordinal of a measurement log level; only copied library code uses it.
package enums;

public final class LevelIndex {
    private LevelIndex() {
    }

    public static int indexOf(int level) {
        return Math.max(0, Math.min(level - 1, 4));
    }
}
