/*
 * Effect transform that gives the incoming bitmap straight back, so nothing is drawn and no bitmap
 * is taken from the pool.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The "None" effect: the photo as it is.
 */
public final class IdentityTransform extends EffectTransform {

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // Returning the same instance means the caller gets its own input back, untouched.
        return toTransform;
    }

    @Override
    public String toString() {
        return "IdentityTransform()";
    }
}
