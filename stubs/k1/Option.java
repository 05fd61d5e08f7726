// Stand-in: Glide's Option; only copied library code uses it.
package k1;

public class Option {
    public final Object defaultValue;
    public final String key;

    public Option(Object defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public static Option memory(Object defaultValue, String key) {
        return new Option(defaultValue, key);
    }
}
