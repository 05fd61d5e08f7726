// Stand-in: the enum values() of two unidentified library enums; only copied library code uses it.
package enums;

public final class EnumValues {
    private EnumValues() {
    }

    /**
     * Returns an array of nulls, where an enum's values() returns its constants.
     */
    public static Object[] values(int count) {
        return new Object[count];
    }
}
