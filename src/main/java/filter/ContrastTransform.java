/*
 * Scales each colour channel by 1 plus 3 times amount and shifts it so 127.5 stays fixed; for
 * example amount 0.5 gives scale 2.5 and offset -191.25, so 100 becomes 58.75 and 200 clips to
 * 255.
 */
package filter;

import android.graphics.ColorMatrix;

/**
 * Raises the contrast around mid grey: amount 0 leaves the photo as it is, 1 stretches it four
 * times (the top of GPUImage's contrast range).
 */
public final class ContrastTransform extends ColorMatrixTransform {
    public final float amount;

    public ContrastTransform(float amount) {
        this.amount = amount;
    }

    @Override
    public ColorMatrix colorMatrix() {
        float scale = 1.0F + amount * 3.0F;
        float offset = 127.5F * (1.0F - scale);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
    }

    @Override
    public String toString() {
        return "ContrastTransform(amount=" + amount + ")";
    }
}
