package app.analytics;

import enums.EnumValues;

/**
 * Lookup tables where slot i holds i for each listed position. Slot 0 and any unlisted slot stay
 * 0.
 */
public abstract class EnumIndexMaps {
    public static final int[] statusMap;
    public static final int[] typeMap;

    static {
        // values(5) needs at least 5 entries and values(7) at least 7. Otherwise a store throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch, and
        // class initialisation fails.
        statusMap = new int[EnumValues.values(5).length];
        try {
            int index = 1;
            statusMap[1] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 2;
            statusMap[2] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 3;
            statusMap[3] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 4;
            statusMap[4] = index;
        } catch (NoSuchFieldError e) {
        }
        typeMap = new int[EnumValues.values(7).length];
        try {
            int index = 1;
            typeMap[1] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 2;
            typeMap[2] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 3;
            typeMap[3] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 4;
            typeMap[4] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 5;
            typeMap[index] = index;
        } catch (NoSuchFieldError e) {
        }
        try {
            int index = 6;
            typeMap[index] = index;
        } catch (NoSuchFieldError e) {
        }
    }
}
