// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// the positive-button listener its ColorPickerDialogBuilder makes, under the app's names.
package pickerdialog;

import android.content.DialogInterface;

/**
 * A button of the colour picker dialog. Kind 0: hands the wheel's selected colour to listener.
 */
public final class PickerButtonListener implements DialogInterface.OnClickListener {
    public final ColorDialogBuilder builder;
    public final int kind;
    public final ColorPickListener listener;

    public PickerButtonListener(ColorDialogBuilder builder, int kind, ColorPickListener listener) {
        this.builder = builder;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                listener.onClick(dialog, builder.pickerView.getSelectedColor());
                break;
        }
    }
}
