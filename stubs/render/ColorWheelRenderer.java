// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its ColorWheelRenderer, under the names the app's editor uses.
package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the colour wheel as rings of dots. The flower kind grows its dots towards the rim; the
 * simple kind keeps them one size.
 */
public final class ColorWheelRenderer {
    public final boolean flower;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorWheelRenderer(boolean flower) {
        this.flower = flower;
    }

    public void draw(Canvas canvas, float centerX, float centerY, float radius, int density) {
        float step = radius / (density - 1);
        // Brightness stays fixed at 1 in this stub, while the library's renderers take lightness
        // and alpha from their ColorWheelRenderOption.
        float[] hsv = {0.0F, 0.0F, 1.0F};
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = step * ring;
            float share = ring / (float) (density - 1);
            float dotRadius = flower ? step * (0.3F + 0.4F * share) : step * 0.45F;
            int dots = ring == 0 ? 1 : (int) Math.max(6, Math.round(2 * Math.PI * ringRadius / (2.2F * dotRadius)));
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = share;
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawCircle(centerX + (float) (ringRadius * Math.cos(angle)),
                        centerY + (float) (ringRadius * Math.sin(angle)), dotRadius, paint);
            }
        }
    }
}
