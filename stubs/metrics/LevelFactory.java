// Stand-in: the measurement consent level's lookup by code; only copied library code uses it.
package metrics;

public final class LevelFactory {
    private LevelFactory() {
    }

    public static Level fromCode(char code) {
        return code == '-' ? Level.UNINITIALIZED : new Level(code);
    }
}
