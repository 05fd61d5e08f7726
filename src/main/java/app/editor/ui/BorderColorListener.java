/*
 * Reacts to a picked color by saving it on a BorderSettingsFragment, painting that fragment's
 * color preview and, when the fragment has a host listener, setting the host EditActivity's photo
 * view border to the same color. The fragment's binding must already exist, so this must not fire
 * before the fragment's onCreateView has run; a null fragment binding or host binding ends in
 * NullChecks.throwUninitialized.
 */
package app.editor.ui;

import host.EditorBinding;

import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixsano.fulldp.activities.EditActivity;

import checks.NullChecks;

import bindings.BorderSettingsBinding;

import pickerview.ColorChangeListener;

public final class BorderColorListener implements ColorChangeListener {

    public final BorderSettingsFragment fragment;

    public BorderColorListener(BorderSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorChanged(int color) {
        BorderSettingsFragment borderFragment = fragment;
        NullChecks.checkParameter(borderFragment, "this$0");
        // The color is stored before the binding check, so it is kept even when the call then
        // throws.
        borderFragment.borderColor = color;
        BorderSettingsBinding binding = borderFragment.binding;
        if (binding != null) {
            ((ImageView) binding.colorPreview).setBackgroundColor(color);
            BorderListener listener = borderFragment.listener;
            if (listener != null) {
                EditorBinding editorBinding = ((EditActivity) listener).binding;
                if (editorBinding != null) {
                    RoundedImageView photoEditorView = (RoundedImageView) editorBinding.photoEditorView;
                    NullChecks.checkExpression(photoEditorView, "binding.photoEditorView");
                    photoEditorView.setBorderColor(color);
                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }
            }
        } else {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
    }
}
