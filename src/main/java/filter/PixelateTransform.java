/*
 * Pixelates the photo by shrinking it to one pixel per block and stretching that back to full size
 * with filtering off, so each block takes a single colour. The result is a pooled full-size
 * bitmap, and the shrunk copy is recycled afterwards.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Blocks of pixelSize by pixelSize pixels; a size below 2 leaves the photo as it is.
 */
public final class PixelateTransform extends EffectTransform {
    public final int pixelSize;

    public PixelateTransform(int pixelSize) {
        this.pixelSize = pixelSize;
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // A size of 1 would give the same image, and 0 would divide by zero below, so every size
        // under 2 returns the input.
        if (pixelSize < 2) {
            return toTransform;
        }
        // Example: a 1000 by 600 photo with pixelSize 10 shrinks to 100 by 60; Math.max(1, ...)
        // keeps a side of 1 when the photo is narrower than one block.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Shrink to one pixel a block, then draw that back at full size without smoothing.
        Bitmap small = Bitmap.createScaledBitmap(toTransform,
                Math.max(1, width / pixelSize), Math.max(1, height / pixelSize), false);
        // The density is copied so the result displays at the same scale as the source.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setDensity(toTransform.getDensity());
        Paint paint = new Paint();
        // With filtering off, each small pixel is repeated as a hard-edged block instead of being
        // blended with its neighbours.
        paint.setFilterBitmap(false);
        new Canvas(result).drawBitmap(small, null, new Rect(0, 0, width, height), paint);
        // createScaledBitmap can hand back the source itself, which the caller still owns, so only
        // a separate copy is recycled.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    @Override
    public String toString() {
        return "PixelateTransform(pixelSize=" + pixelSize + ")";
    }
}
