// Stand-in: kotlin's mapCapacity; only copied library code uses it.
package app.runtime;

public final class Capacities {
    private Capacities() {
    }

    /**
     * For 12 this gives 12 + 4 = 16, whereas Kotlin's mapCapacity gives (int) (12 / 0.75 + 1) =
     * 17.
     */
    public static int forMap(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize + expectedSize / 3;
    }
}
