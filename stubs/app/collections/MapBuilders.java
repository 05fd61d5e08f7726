// Stand-in: kotlin's toMap over pairs; only copied library code uses it.
package app.collections;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class MapBuilders {
    private MapBuilders() {
    }

    /**
     * Always returns a new mutable LinkedHashMap, whereas Kotlin's toMap gives its read-only empty
     * map or a singleton map for zero or one pair.
     */
    public static Map fromPairs(List<Pair> pairs) {
        Map map = new LinkedHashMap();
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }
}
