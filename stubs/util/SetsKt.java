// Stand-in: kotlin's SetsKt.build; only copied library code uses it.
package util;

import collect.BuildableSet;

public final class SetsKt {
    private SetsKt() {
    }

    public static BuildableSet build(BuildableSet set) {
        // Returns the set as it is, where Kotlin's build seals its SetBuilder as read-only.
        return set;
    }
}
