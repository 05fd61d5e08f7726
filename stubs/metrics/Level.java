// Stand-in: the measurement consent level that a one-character code names; only copied library code uses it.
package metrics;

public class Level {
    public static final Level UNINITIALIZED = new Level('-');

    public final char code;

    public Level(char code) {
        this.code = code;
    }
}
