/*
 * Colour-matrix effect: each output channel is a weighted sum of the input red, green and blue,
 * alpha is kept, and results over 255 clip.
 */
package filter;

import android.graphics.ColorMatrix;

/**
 * Old-photo brown tones (the usual sepia matrix).
 */
public final class SepiaTransform extends ColorMatrixTransform {

    @Override
    public ColorMatrix colorMatrix() {
        // White (255, 255, 255) gives red 255 × 1.351 and green 255 × 1.203, both clipped to 255,
        // but blue only 255 × 0.937, about 239, which is where the warm tint comes from.
        return new ColorMatrix(new float[]{
                0.393F, 0.769F, 0.189F, 0, 0,
                0.349F, 0.686F, 0.168F, 0, 0,
                0.272F, 0.534F, 0.131F, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    public String toString() {
        return "SepiaTransform()";
    }
}
