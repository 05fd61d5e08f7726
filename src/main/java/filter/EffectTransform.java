/*
 * Gives every effect an identity made of class name plus toString: the disk cache digest, equals
 * and hashCode all use it, so each subclass's toString must name every setting or two different
 * effects share cache entries. Two helpers serve effects that work on raw ARGB arrays: one reads
 * every pixel out, the other writes an array into a pooled bitmap.
 */
package filter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.transform.BitmapTransform;

import java.security.MessageDigest;

/**
 * Base of the editor's effects. The cache key is the class name and toString (which names the
 * settings), so equal settings share cached results.
 */
public abstract class EffectTransform extends BitmapTransform {

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + toString()).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + toString()).hashCode();
    }

    /** The bitmap's pixels, row by row. */
    static int[] pixelsOf(Bitmap bitmap) {
        int width = bitmap.getWidth();
        // One int per pixel, so a 1080 by 1920 bitmap needs 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        return pixels;
    }

    /** A bitmap from the pool, of like's size and density, holding pixels. */
    static Bitmap withPixels(BitmapPool pool, Bitmap like, int[] pixels) {
        int width = like.getWidth();
        // Always ARGB_8888, whatever like's config, because the ints are ARGB; pixels must hold at
        // least width times height values.
        Bitmap result = pool.get(width, like.getHeight(), Bitmap.Config.ARGB_8888);
        result.setDensity(like.getDensity());
        result.setPixels(pixels, 0, width, 0, 0, width, like.getHeight());
        return result;
    }
}
