package app.transform;

import app.util.SizeChecks;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.f_2;

import app.imaging.ImageTransform;

import app.engine.ResourceHandle;

import app.pool.BitmapRecycler;

import app.bitmap.BitmapHandle;

public abstract class BitmapTransform implements ImageTransform {

    @Override
    public final ResourceHandle transform(f_2 context, ResourceHandle resource, int outWidth, int outHeight) {
        // Integer.MIN_VALUE counts as a valid size here. Zero or other negative sizes are rejected
        // before the pool is touched.
        if (!SizeChecks.isValidSize(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                "Cannot apply transformation on width: " + outWidth + " or height: " + outHeight
                    + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapRecycler pool = com.bumptech.glide.b_2.a(context).x;
        Bitmap source = (Bitmap) resource.get();
        // Integer.MIN_VALUE stands for the original size, so the source's own dimension is used.
        int width = outWidth == Integer.MIN_VALUE ? source.getWidth() : outWidth;
        int height = outHeight == Integer.MIN_VALUE ? source.getHeight() : outHeight;

        Context application = context.getApplicationContext();
        Bitmap transformed = transformBitmap(application, pool, source);

        // When the subclass returns the source itself, the existing handle is reused instead of
        // wrapping the same bitmap a second time.
        return source.equals(transformed) ? resource : BitmapHandle.wrap(transformed, pool);
    }

    public abstract Bitmap transformBitmap(Context context, BitmapRecycler pool, Bitmap toTransform);
}
