/*
 * Adds brightness times 255 to red, green and blue and leaves alpha alone; for example 0.5 adds
 * 127.5, so black becomes about 128 and mid grey 128 clips to 255.
 */
package filter;

import android.graphics.ColorMatrix;

/**
 * Lightens the photo: brightness 0 leaves it as it is, 1 turns it white (as GPUImage's
 * brightness filter).
 */
public final class BrightnessTransform extends ColorMatrixTransform {
    public final float brightness;

    public BrightnessTransform(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public ColorMatrix colorMatrix() {
        float offset = brightness * 255.0F;
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0});
    }

    @Override
    public String toString() {
        return "BrightnessTransform(brightness=" + brightness + ")";
    }
}
