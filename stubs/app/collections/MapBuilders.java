// Stand-in: kotlin's toMap over pairs; only copied library code uses it.
package app.collections;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tuple.ValuePair;

public final class MapBuilders {
    private MapBuilders() {
    }

    public static Map fromPairs(List<ValuePair> pairs) {
        Map map = new LinkedHashMap();
        for (ValuePair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
