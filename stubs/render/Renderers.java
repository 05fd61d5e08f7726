// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its ColorWheelRendererBuilder, under the names the app's editor uses.
package render;

/**
 * The wheel renderer of a wheel type: 1 flower, 2 circle (simple).
 */
public final class Renderers {
    private Renderers() {
    }

    public static ColorWheelRenderer create(int wheelType) {
        // Any type but 2 gives a flower here; the library throws for an unknown type.
        return new ColorWheelRenderer(wheelType != 2);
    }
}
