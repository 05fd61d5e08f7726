/*
 * Edits the border of the host activity's photo view: a width seek bar and a radius seek bar feed
 * onProgressChanged, the current color is held in borderColor, and the color preview gets a click
 * handler. onAttach stores the host as listener, onCreateView builds binding, and onViewCreated
 * then wires the seek bars and pushes borderColor to the photo, so it relies on that call order.
 * Every change reaches the photo through ((EditActivity) listener).binding.photoEditorView, which
 * means the host must be an EditActivity whose own binding is set, or the cast or
 * NullChecks.throwUninitialized fails.
 */
package app.editor.ui;

import com.ixsano.fulldp.R;
import host.EditorBinding;
import host.ViewLookup;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import base.ListFragmentBase;

import com.google.android.material.datepicker.ScreenClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixsano.fulldp.activities.EditActivity;

import checks.NullChecks;

import bindings.BorderSettingsBinding;

public final class BorderSettingsFragment extends ListFragmentBase implements SeekBar.OnSeekBarChangeListener {

    /**
     * Filled by onCreateView; onViewCreated and BorderColorListener throw through
     * NullChecks.throwUninitialized if it is still null.
     */
    public BorderSettingsBinding binding;

    /**
     * Starts white, is overwritten by BorderColorListener, and is pushed to the photo view each
     * time onViewCreated runs.
     */
    public int borderColor = Color.WHITE;

    /**
     * Host set in onAttach; while it is null, seek bar changes and the stored color are not pushed
     * to the photo view.
     */
    public BorderListener listener;

    @Override
    public void onViewCreated(View view) {
        NullChecks.checkParameter(view, "view");
        // This fragment handles both seek bars itself; onProgressChanged tells them apart by view
        // ID.
        BorderSettingsBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SeekBar) binding.widthSeekBar).setOnSeekBarChangeListener(this);
        BorderSettingsBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SeekBar) binding2.radiusSeekBar).setOnSeekBarChangeListener(this);
        // Applies the stored color right away, so on first display the photo gets a white border
        // unless BorderColorListener changed it first.
        BorderListener listener = this.listener;
        if (listener != null) {
            int borderColor = this.borderColor;
            EditorBinding editorBinding = ((EditActivity) listener).binding;
            if (editorBinding != null) {
                RoundedImageView photoEditorView = (RoundedImageView) editorBinding.photoEditorView;
                NullChecks.checkExpression(photoEditorView, "binding.photoEditorView");
                photoEditorView.setBorderColor(borderColor);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
        BorderSettingsBinding binding3 = this.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((ImageView) binding3.colorPreview).setOnClickListener(new ScreenClickListener(9, this));
    }

    /**
     * Touch start and stop need no work; only onProgressChanged acts on the seek bars.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reads seekBar.getProgress() rather than the progress argument and picks the target by the
     * seek bar's ID. A null seek bar, an ID that is neither seekBarRadius nor seekBarWidth, or a
     * null listener leaves the photo unchanged, and any Throwable raised while applying the value
     * is caught and ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (seekBar != null) {
                int id = seekBar.getId();
                Integer integer = Integer.valueOf(id);
                try {
                    // The seek bar with ID R.id.seekBarRadius sets the corner radius and R.id.seekBarWidth sets
                    // the border width. Progress is used unscaled: progress 10 gives radius 10 or
                    // width 10.0f.
                    if (integer != null && id == R.id.seekBarRadius) {
                        BorderListener listener = this.listener;
                        if (listener != null) {
                            int progress2 = seekBar.getProgress();
                            // A host whose binding is still null throws here, and the surrounding
                            // catch absorbs it.
                            EditorBinding binding = ((EditActivity) listener).binding;
                            if (binding != null) {
                                RoundedImageView photoEditorView = (RoundedImageView) binding.photoEditorView;
                                NullChecks.checkExpression(photoEditorView, "binding.photoEditorView");
                                photoEditorView.setCornerRadius(progress2);
                            } else {
                                NullChecks.throwUninitialized("binding");
                                throw null;
                            }
                        }
                    } else {
                        if (integer != null && id == R.id.seekBarWidth) {
                            BorderListener listener2 = this.listener;
                            if (listener2 != null) {
                                int progress3 = seekBar.getProgress();
                                EditorBinding binding2 = ((EditActivity) listener2).binding;
                                if (binding2 != null) {
                                    RoundedImageView photoEditorView2 = (RoundedImageView) binding2.photoEditorView;
                                    NullChecks.checkExpression(photoEditorView2, "binding.photoEditorView");
                                    photoEditorView2.setBorderWidth((float) progress3);
                                } else {
                                    NullChecks.throwUninitialized("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                } catch (Throwable th) {

                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The activity is cast to both BorderListener and EditActivity, so a host that is not both
     * fails here with ClassCastException rather than later when the listener is used.
     */
    @Override
    public void onAttach(Activity activity) {
        superCalled = true;
        this.listener = (BorderListener) activity;
        EditActivity activity1 = (EditActivity) activity;
    }

    /**
     * Inflates the layout, looks up five children in a fixed order and wraps them with the root in
     * a new BorderSettingsBinding; the root itself must be a LinearLayout or its cast throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        // Passing false leaves the view unattached to viewGroup; the returned root is what the
        // fragment shows.
        View inflate = layoutInflater.inflate(R.layout.fragment_border_settings, viewGroup, false);
        // lookupId always holds the ID currently being looked up, so the exception below names the first
        // view that is missing.
        int lookupId = R.id.borderColorRow;
        LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.borderColorRow, inflate);
        if (linearLayout != null) {
            lookupId = R.id.borderColorPreview;
            ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.borderColorPreview, inflate);
            if (imageView != null) {
                lookupId = R.id.borderSizeBox;
                LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(R.id.borderSizeBox, inflate);
                if (linearLayout2 != null) {
                    lookupId = R.id.seekBarWidth;
                    SeekBar seekBar = (SeekBar) ViewLookup.findChildViewById(R.id.seekBarWidth, inflate);
                    if (seekBar != null) {
                        lookupId = R.id.seekBarRadius;
                        SeekBar seekBar2 = (SeekBar) ViewLookup.findChildViewById(R.id.seekBarRadius, inflate);
                        if (seekBar2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            // Arguments go in as root, color row, color preview, size box, width
                            // seek bar, radius seek bar.
                            binding = new BorderSettingsBinding(linearLayout3, linearLayout, imageView, linearLayout2, seekBar, seekBar2);
                            return linearLayout3;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; lookupId is the ID of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookupId)));
    }
}
