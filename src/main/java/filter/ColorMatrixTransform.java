/*
 * Subclasses supply only colorMatrix; transformBitmap draws the input through that matrix into a
 * bitmap of the same size taken from Glide's pool.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An editor effect that is one colour matrix, drawn on the CPU as GrayscaleTransform is.
 */
public abstract class ColorMatrixTransform extends EffectTransform {

    public abstract ColorMatrix colorMatrix();

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        // getConfig returns null for a format it cannot name; ARGB_8888 is used then.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool hands back a bitmap with only transparent pixels, so drawing over it leaves
        // nothing from earlier use.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        result.setDensity(toTransform.getDensity());
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix()));
        new Canvas(result).drawBitmap(toTransform, 0.0F, 0.0F, paint);
        return result;
    }
}
