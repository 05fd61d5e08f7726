/*
 * Copies the photo into a pooled bitmap and paints over it a radial gradient centred at the given
 * fractions of width and height. The gradient is transparent out to an inner stop and turns black
 * at the outer ring. Because of CLAMP, everything beyond the ring stays black.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Darkens the photo towards its edges around center (fractions of width and height). The dark
 * starts at start (0 to 1) of the way to the end ring, 0.75 of the half diagonal, as GPUImage's
 * vignette does, and is black from there on.
 */
public final class VignetteTransform extends EffectTransform {
    private static final float END = 0.75F;
    public final float start;
    public final PointF center;

    public VignetteTransform(float start, PointF center) {
        this.start = start;
        this.center = center;
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool, Bitmap toTransform) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(result);
        // The photo is drawn first so the gradient darkens it rather than an empty bitmap.
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, null);
        // Example: an 800 by 600 photo has a half diagonal of 500, so the gradient ends at radius
        // 375.
        float radius = (float) Math.hypot(width, height) / 2.0F * END;
        // The inner stop is start × END, clamped to 0 to 0.99 so it stays before the last stop at
        // 1.0. For example, start 0.5 gives 0.375.
        float inner = Math.min(Math.max(start * END, 0.0F), 0.99F);
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(center.x * width, center.y * height, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK},
                new float[]{0.0F, inner, 1.0F}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
        return result;
    }

    @Override
    public String toString() {
        return "VignetteTransform(start=" + start + ", center=" + center.x + "," + center.y + ")";
    }
}
