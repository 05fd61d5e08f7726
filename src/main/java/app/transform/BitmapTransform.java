/*
 * Base for Glide bitmap transformations. transform checks the target size, turns
 * Target.SIZE_ORIGINAL into the source's own dimensions, gets the bitmap pool and passes the
 * bitmap to a subclass. The result is wrapped in a new pooled resource unless the subclass
 * returned the source itself.
 */
package app.transform;

import com.bumptech.glide.util.Util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public abstract class BitmapTransform implements Transformation<Bitmap> {

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Sizes that are neither positive nor SIZE_ORIGINAL, such as 0 or -5, are rejected before
        // any work is done.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                "Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = (Bitmap) resource.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, replaced here by the source's width
        // and height.
        int width = outWidth == Integer.MIN_VALUE ? source.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? source.getHeight() : outHeight;

        Context application = context.getApplicationContext();
        Bitmap transformed = transformBitmap(application, pool, source, width, height);

        // An unchanged bitmap returns the incoming resource itself; a new bitmap is wrapped
        // together with the pool so Glide can recycle it there.
        return source.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    /**
     * Subclasses that keep the source's size implement only this form, which receives no target
     * size.
     */
    public abstract Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform);

    /**
     * Called with the target size, the source's own where Integer.MIN_VALUE asks for the original.
     * Subclasses that resize or crop override this; the others keep the source's size.
     */
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transformBitmap(context, pool, toTransform);
    }
}
