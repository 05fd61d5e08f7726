// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its ColorPickerDialogBuilder, under the names the app's editor uses.
package pickerdialog;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import pickerview.ColorPickerView;

/**
 * Builds the colour picker dialog: an AlertDialog (builder, for title and buttons) around a
 * ColorPickerView (pickerView) that starts on initialColors[0].
 */
public final class ColorDialogBuilder {
    public final AlertDialog.Builder builder;
    public final ColorPickerView pickerView;
    public final Integer[] initialColors = new Integer[5];

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public AlertDialog build() {
        // Only initialColors[0] reaches the wheel, where QuadFlask's builder hands the view the
        // whole array.
        if (initialColors[0] != null) {
            pickerView.setInitialColor(initialColors[0]);
        }
        Context context = builder.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(padding, padding, padding, 0);
        frame.addView(pickerView);
        builder.setView(frame);
        return builder.create();
    }
}
