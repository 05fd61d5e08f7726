// Stand-in: Material's MaterialColors; only copied library code uses it.
package app.theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class ColorResolver {
    private ColorResolver() {
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    public static int blend(int background, int overlay, float alpha) {
        return MaterialColors.layer(background, overlay, alpha);
    }
}
