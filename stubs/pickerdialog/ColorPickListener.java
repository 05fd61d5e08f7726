// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its ColorPickerClickListener, under the name and shape the app's editor uses.
package pickerdialog;

import android.content.DialogInterface;

/**
 * Told the colour selected when the picker's button is tapped.
 */
public interface ColorPickListener {
    /**
     * Gets no array of all colours, unlike QuadFlask's three-argument click listener.
     */
    void onClick(DialogInterface dialog, int selectedColor);
}
