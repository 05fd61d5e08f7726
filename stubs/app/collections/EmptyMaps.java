// Stand-in: kotlin's EmptyMap; only copied library code uses it.
package app.collections;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map EMPTY = Collections.emptyMap();

    private EmptyMaps() {
    }
}
