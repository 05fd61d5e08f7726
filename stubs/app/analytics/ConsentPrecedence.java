// Stand-in: the measurement consent source precedence; only copied library code uses it.
package app.analytics;

public final class ConsentPrecedence {
    private ConsentPrecedence() {
    }

    public static boolean canOverride(int proposed, int current) {
        return proposed <= current;
    }
}
