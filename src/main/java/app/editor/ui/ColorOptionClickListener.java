/*
 * Handles a click on one palette entry chosen by index: indices 0 to 5 send a fixed color to the
 * fragment's host EditActivity through setSelectedColor, and any other index opens a color picker
 * dialog whose Ok button goes through CustomColorDialogListener. Each fixed-color branch reads the
 * fragment's listener at click time and does nothing while it is null; the dialog still opens, and
 * CustomColorDialogListener checks the listener itself.
 */
package app.editor.ui;

import app.ui.DialogDismissListener;

import android.graphics.Color;
import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;


import checks.NullChecks;

import pickerdialog.ColorDialogBuilder;
import pickerdialog.ColorPickListener;
import pickerdialog.PickerButtonListener;

import pickerview.ColorChangeListener;

import render.Renderers;

public final class ColorOptionClickListener implements View.OnClickListener {

    /**
     * The palette whose listener receives the chosen color; it is read at click time, not at
     * construction.
     */
    public final ColorPaletteFragment fragment;
    /**
     * Picks the branch in onClick; ColorPaletteFragment passes 0 to 6, and every value outside 0
     * to 5 opens the picker.
     */
    public final int index;

    public ColorOptionClickListener(ColorPaletteFragment colorPaletteFragment, int index) {
        this.index = index;
        this.fragment = colorPaletteFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPaletteFragment paletteFragment = fragment;
        switch (index) {
            case 0:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener = paletteFragment.listener;
                if (listener != null) {
                    ((EditActivity) listener).setSelectedColor(Color.WHITE);
                    return;
                }
                return;
            case 1:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener2 = paletteFragment.listener;
                if (listener2 != null) {
                    ((EditActivity) listener2).setSelectedColor(Color.BLACK);
                    return;
                }
                return;
            case 2:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener3 = paletteFragment.listener;
                if (listener3 != null) {
                    ((EditActivity) listener3).setSelectedColor(Color.GREEN);
                    return;
                }
                return;
            case 3:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener4 = paletteFragment.listener;
                if (listener4 != null) {
                    ((EditActivity) listener4).setSelectedColor(Color.RED);
                    return;
                }
                return;
            case 4:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener5 = paletteFragment.listener;
                if (listener5 != null) {
                    // Indices 4 and 5 turn a hex string into a color int with Color.parseColor
                    // each time they are clicked.
                    int parseColor = Color.parseColor("#E91E63");
                    ((EditActivity) listener5).setSelectedColor(parseColor);
                    return;
                }
                return;
            case 5:
                NullChecks.checkParameter(paletteFragment, "this$0");
                PaletteListener listener6 = paletteFragment.listener;
                if (listener6 != null) {
                    int parseColor2 = Color.parseColor("#673AB7");
                    ((EditActivity) listener6).setSelectedColor(parseColor2);
                    return;
                }
                return;
            // Reached for index 6 from ColorPaletteFragment, and for any other unlisted index,
            // including negatives.
            default:
                NullChecks.checkParameter(paletteFragment, "this$0");

                // The custom picker opens on Color.GREEN, the same color as index 2, with renderer
                // Renderers.create(2) and density 12.
                ColorDialogBuilder colorPickerDialogBuilder = ColorDialogBuilder.with(paletteFragment.getContext());
                colorPickerDialogBuilder.builder.setTitle("Choose color");
                colorPickerDialogBuilder.initialColors[0] = Color.GREEN;
                colorPickerDialogBuilder.pickerView.setRenderer(Renderers.create(2));
                colorPickerDialogBuilder.pickerView.setDensity(12);

                // The picker view's change listener list gets a NoOpColorListener, whose callback
                // ignores the color.
                ColorChangeListener noOpListener = new NoOpColorListener();
                colorPickerDialogBuilder.pickerView.colorChangedListeners.add(noOpListener);

                // The Ok button wraps CustomColorDialogListener in a PickerButtonListener built
                // with the builder and 0; CustomColorDialogListener then passes whatever int it
                // receives to setSelectedColor.
                ColorPickListener dialogListener = new CustomColorDialogListener(paletteFragment);
                PickerButtonListener ok = new PickerButtonListener(colorPickerDialogBuilder, 0, dialogListener);

                // Positive and negative button settings both go to the same dialog builder.
                colorPickerDialogBuilder.builder.setPositiveButton("Ok", ok);

                // Cancel gets a DialogDismissListener built only from 1, so it holds no reference
                // to the palette fragment.
                DialogDismissListener cancelListener = new DialogDismissListener(1);
                colorPickerDialogBuilder.builder.setNegativeButton("Cancel", cancelListener);

                // A new dialog is built and shown on each click of the custom entry.
                colorPickerDialogBuilder.build().show();
                return;

        }
    }
}
