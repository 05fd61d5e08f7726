// Stand-in: androidx.core ViewCompat's view map; only copied library code uses it.
package compat;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static WeakHashMap viewMap;

    private ViewHelper() {
    }
}
