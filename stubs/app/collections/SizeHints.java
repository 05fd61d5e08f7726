// Stand-in: kotlin's collectionSizeOrDefault; only copied library code uses it.
package app.collections;

import java.util.Collection;

public final class SizeHints {
    private SizeHints() {
    }

    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
