/*
 * Glide transformation that draws a bitmap through a zero-saturation color matrix, making a
 * grayscale copy of the same size. Its fixed cache-key bytes, its equals and its constant hashCode
 * make all instances interchangeable, so Glide's caches treat them as one transformation.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class GrayscaleTransform extends BitmapTransform {

    /**
     * These fixed bytes are fed to the disk-cache digest; changing them would stop earlier cached
     * grayscale results from matching.
     */
    private static final byte[] DRAWING_KEY =
        ("jp.wasabeef.glide.transformations.GrayscaleTransformation.1").getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(DRAWING_KEY);
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // getConfig can return null, and ARGB_8888 is used in that case.
        Bitmap.Config config = toTransform.getConfig() != null 
            ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        
        // The output comes from the pool at the source's size so Glide can reuse it; copying the
        // density keeps the same display scale.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        result.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to a weighted gray of its red, green and blue values,
        // keeping alpha.
        matrix.setSaturation(0.0F);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        
        paint.setColorFilter(filter);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Every instance equals every other, consistent with the constant hashCode and the shared
        // cache key.
        return other instanceof GrayscaleTransform;
    }

    @Override
    public int hashCode() {
        return -1580689316;
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }
}
