/*
 * Builds a saturation matrix at 1 + amount for ColorMatrixTransform. For example, amount 0.5 gives
 * 1.5, and amount -1 gives 0, which is greyscale.
 */
package filter;

import android.graphics.ColorMatrix;

/**
 * Stronger colours: amount 0 leaves the photo as it is, 1 doubles the saturation.
 */
public final class SaturationTransform extends ColorMatrixTransform {
    public final float amount;

    public SaturationTransform(float amount) {
        this.amount = amount;
    }

    @Override
    public ColorMatrix colorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1.0F + amount);
        return matrix;
    }

    @Override
    public String toString() {
        return "SaturationTransform(amount=" + amount + ")";
    }
}
