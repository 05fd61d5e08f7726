/*
 * Receives a dialog button click and hands its int argument to the palette fragment's host
 * EditActivity as the selected color.
 */
package app.editor.ui;

import android.content.DialogInterface;

import com.ixsano.fulldp.activities.EditActivity;

import checks.NullChecks;

import pickerdialog.ColorPickListener;

public final class CustomColorDialogListener implements ColorPickListener {
    public final ColorPaletteFragment fragment;

    public CustomColorDialogListener(ColorPaletteFragment colorPaletteFragment) {
        this.fragment = colorPaletteFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ColorPaletteFragment paletteFragment = this.fragment;
        NullChecks.checkParameter(paletteFragment, "this$0");
        PaletteListener listener = paletteFragment.listener;
        // With no attached listener the click is ignored; the listener is read now, not when this
        // object was made.
        if (listener != null) {
            ((EditActivity) listener).setSelectedColor(i);
        }
    }
}
