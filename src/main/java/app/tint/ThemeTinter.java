/*
 * Computes elevation tinting for colors from theme attributes that are read once, at construction.
 * applyTint leaves a color alone unless tinting is enabled and the color, ignoring alpha, equals a
 * key color from the theme. A matching color gets the tint color layered in by an amount that
 * grows with elevation, then an optional faint overlay, and finally its own alpha back.
 */
package app.tint;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeTinter {

    /**
     * 0.02 of 255 is 5.1, which rounds to 5; this is the alpha given to the overlay.
     */
    public static final int ROUNDED_SCALE = (int) Math.round(0.02 * 255);
    
    public final boolean enabled;
    public final int color;
    public final int overlayColor;
    public final int alphaKey;
    
    public final float density;

    public ThemeTinter(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, 2130969140, false);
        this.color = MaterialColors.getColor(context, 2130969139, 0);
        this.overlayColor = MaterialColors.getColor(context, 2130969138, 0);
        this.alphaKey = MaterialColors.getColor(context, 2130968969, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int applyTint(float elevation, int originalColor) {
        if (!enabled) return originalColor;

        int maskedAlpha = ColorUtils.setAlphaComponent(originalColor, 0xff);
        // Alpha is forced to 0xff before the comparison, so a half-transparent copy of the key
        // color still matches.
        if (maskedAlpha != alphaKey) return originalColor;

        float percentage = 0.0f;
        // Elevation is divided by density to get dp; 4 px at density 2 is 2 dp, log1p(2) is about
        // 1.10, times 4.5 plus 2 is about 6.94, giving 6.94 percent tint. Zero or negative inputs
        // leave 0.
        if (!(density <= 0.0f) && !(elevation <= 0.0f)) {
            float rel = elevation / density;
            float raw = ((float) Math.log1p(rel)) * 4.5f + 2.0f;
            percentage = Math.min(raw / 100.0f, 1.0f);
        }

        int baseAlpha = Color.alpha(originalColor);
        int rgbToBlend = ColorUtils.setAlphaComponent(originalColor, 0xff);
        int tinted = MaterialColors.layer(rgbToBlend, color, percentage);

        // The overlay applies only when some tint was layered in and the theme gave a nonzero
        // overlay color.
        if (percentage > 0.0f && overlayColor != 0) {
            int appliedOverlay = ColorUtils.setAlphaComponent(overlayColor, ROUNDED_SCALE);
            tinted = ColorUtils.compositeColors(appliedOverlay, tinted);
        }

        // Blending works on an opaque copy, so the original alpha is put back at the end.
        return ColorUtils.setAlphaComponent(tinted, baseAlpha);
    }
}
