// Stand-in: Glide's Options; only copied library code uses it.
package k1;

import java.util.HashMap;

public class Options {
    public final HashMap<Option, Object> values = new HashMap<>();

    public Object get(Option option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }
}
