// Stand-in: libphonenumber's RegexCache, a bounded least-recently-used map of compiled patterns; only copied library code uses it.
package cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class PatternCache {
    public final LinkedHashMap map;

    public PatternCache(final int capacity, int unused) {
        this.map = new LinkedHashMap(capacity, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > capacity;
            }
        };
    }
}
