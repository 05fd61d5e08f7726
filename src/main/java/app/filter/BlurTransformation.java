/*
 * Glide transformation that copies the source into a pooled ARGB_8888 bitmap of the same size and
 * blurs that copy. equals, hashCode and the disk cache key all depend on the radius, so each
 * radius is cached and compared as a separate transformation.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.transform.BitmapTransform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * The editor's background blur (BlurImageTask), radius 1 to 25. It blurs on the CPU with
 * glide-transformations' stack blur: that library's own BlurTransformation goes through
 * RenderScript first, which does nothing where no RenderScript runtime exists.
 */
public final class BlurTransformation extends BitmapTransform {
    private static final String ID = "app.filter.BlurTransformation.1";

    public final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // The target bitmap comes from Glide's pool to reuse memory. The source stays untouched,
        // because only the copy is blurred.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        result.setDensity(toTransform.getDensity());
        new Canvas(result).drawBitmap(toTransform, 0.0F, 0.0F, null);
        // The copy is blurred in place.
        return FastBlur.blur(result, radius, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius joins the ID in the key, so radius 10 hashes the ID followed by "10". Blurs
        // of different strength never share a cache entry.
        messageDigest.update((ID + radius).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlurTransformation && ((BlurTransformation) other).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal radii always give equal hashes.
        return ID.hashCode() + radius * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
