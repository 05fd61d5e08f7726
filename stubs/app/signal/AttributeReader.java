// Stand-in: Material's MaterialAttributes.resolveBoolean; only copied library code uses it.
package app.signal;

import android.content.Context;
import android.content.res.TypedArray;

public final class AttributeReader {
    private AttributeReader() {
    }

    public static boolean readBoolean(Context context, int attr, boolean defaultValue) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            return array.getBoolean(0, defaultValue);
        } finally {
            array.recycle();
        }
    }
}
