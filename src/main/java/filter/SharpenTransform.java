/*
 * Sharpens each colour channel by pushing a pixel away from the mean of its four edge neighbours.
 * Values are read from a pixel array taken with pixelsOf and written into a new array that
 * withPixels turns into a pooled bitmap, so every neighbour read sees original values. Alpha is
 * copied unchanged, and sharpen does the arithmetic and clamping for each channel.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Sharper edges (3 by 3 unsharp kernel): amount 0 leaves the photo as it is, 1 adds four times
 * the difference to the neighbours.
 */
public final class SharpenTransform extends EffectTransform {
    public final float amount;

    public SharpenTransform(float amount) {
        this.amount = amount;
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // A zero amount would leave every value as it is, so the input is returned.
        if (amount == 0.0F) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] source = pixelsOf(toTransform);
        int[] target = new int[width * height];
        // The factor 4 cancels the division in the neighbour mean: amount 1 gives 5 times the
        // centre minus the sum of the four neighbours, the usual 3 by 3 sharpen kernel.
        float weight = amount * 4.0F;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = source[y * width + x];
                // At the borders the row or column index is clamped, so a missing neighbour is
                // replaced by the pixel itself.
                int up = source[Math.max(0, y - 1) * width + x];
                int down = source[Math.min(height - 1, y + 1) * width + x];
                int left = source[y * width + Math.max(0, x - 1)];
                int right = source[y * width + Math.min(width - 1, x + 1)];
                target[y * width + x] = Color.argb(Color.alpha(pixel),
                        sharpen(Color.red(pixel), Color.red(up), Color.red(down), Color.red(left), Color.red(right), weight),
                        sharpen(Color.green(pixel), Color.green(up), Color.green(down), Color.green(left), Color.green(right), weight),
                        sharpen(Color.blue(pixel), Color.blue(up), Color.blue(down), Color.blue(left), Color.blue(right), weight));
            }
        }
        return withPixels(pool, toTransform, target);
    }

    private static int sharpen(int center, int up, int down, int left, int right, float weight) {
        // Example: centre 100, neighbours 80 each and weight 4 give 100 + 4 × 20 = 180; centre 200
        // with neighbours 100 gives 600, which is clamped to 255.
        float value = center + weight * (center - (up + down + left + right) / 4.0F);
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    @Override
    public String toString() {
        return "SharpenTransform(amount=" + amount + ")";
    }
}
