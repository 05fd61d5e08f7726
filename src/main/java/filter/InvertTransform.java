/*
 * Colour-matrix effect for ColorMatrixTransform: each colour channel becomes 255 minus its value,
 * and alpha passes through as it is.
 */
package filter;

import android.graphics.ColorMatrix;

/**
 * The photo's negative; alpha is kept.
 */
public final class InvertTransform extends ColorMatrixTransform {

    @Override
    public ColorMatrix colorMatrix() {
        // Rows are R, G, B and A, and the fifth column is an offset: red becomes -1 times red plus
        // 255, so 0 maps to 255 and 200 maps to 55.
        return new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    @Override
    public String toString() {
        return "InvertTransform()";
    }
}
