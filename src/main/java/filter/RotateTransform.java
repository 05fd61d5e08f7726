/*
 * Swirl effect done by inverse mapping: for each output pixel it rotates that pixel's offset from
 * the centre to find the source pixel to copy. The turn fades quadratically to zero at the
 * circle's rim. Pixels are read through pixelsOf and written into a pooled bitmap through
 * withPixels, so the input bitmap is only read.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The "Swirl" effect: turns the photo around its centre by angle degrees in the middle, less
 * towards the edge of the swirl circle (half the shorter side) and not at all outside it.
 */
public final class RotateTransform extends EffectTransform {
    public final float angle;

    public RotateTransform(float angle) {
        this.angle = angle;
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // A zero angle maps every pixel to itself, so the input is returned without copying.
        if (angle == 0.0F) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] source = pixelsOf(toTransform);
        int[] target = new int[width * height];
        float centerX = width / 2.0F;
        float centerY = height / 2.0F;
        float radius = Math.min(width, height) / 2.0F;
        double maxTurn = Math.toRadians(angle);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float dx = x - centerX;
                float dy = y - centerY;
                double distance = Math.sqrt(dx * dx + dy * dy);
                int sourceX = x;
                int sourceY = y;
                // Outside the circle the source is the pixel itself, so the corners stay still.
                if (distance < radius) {
                    // share is 1 at the centre and 0 at the rim, and squaring it softens the
                    // fall-off. Example: radius 100, distance 50 and angle 90 give share 0.5 and a
                    // turn of 22.5 degrees.
                    double share = (radius - distance) / radius;
                    double turn = maxTurn * share * share;
                    double cos = Math.cos(turn);
                    double sin = Math.sin(turn);
                    sourceX = (int) Math.round(centerX + dx * cos - dy * sin);
                    sourceY = (int) Math.round(centerY + dx * sin + dy * cos);
                    // The rotated point can round to one past an edge, so both coordinates are
                    // clamped into the bitmap.
                    sourceX = Math.max(0, Math.min(width - 1, sourceX));
                    sourceY = Math.max(0, Math.min(height - 1, sourceY));
                }
                target[y * width + x] = source[sourceY * width + sourceX];
            }
        }
        return withPixels(pool, toTransform, target);
    }

    @Override
    public String toString() {
        return "RotateTransform(angle=" + angle + ")";
    }
}
