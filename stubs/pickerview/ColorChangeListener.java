// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its OnColorChangedListener, under the name the app's editor uses.
package pickerview;

/**
 * Told each colour the user touches on the wheel while the picker is open.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}
