// Stand-in: kotlin's outlined string concatenation; only copied library code uses it.
package common;

public final class Utils {
    private Utils() {
    }

    public static String concat(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }
}
