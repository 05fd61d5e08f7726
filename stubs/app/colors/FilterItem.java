// Stand-in: androidx.core's ColorUtils alpha and composite; only copied library code uses it.
package app.colors;

import androidx.core.graphics.ColorUtils;

public final class FilterItem {
    private FilterItem() {
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
