/*
 * Shows one seek bar for the host EditActivity's brush size. onAttach copies the activity's
 * brushSize into currentValue, onViewCreated registers this fragment on the seek bar and moves it
 * to that value, and each later change is sent back through setBrushSize with a floor of 1.
 */
package app.editor.ui;

import com.ixsano.fulldp.R;
import host.BrushSizeBinding;
import host.ViewLookup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import base.ListFragmentBase;

import com.ixsano.fulldp.activities.EditActivity;

import checks.NullChecks;

public final class BrushSizeFragment extends ListFragmentBase implements SeekBar.OnSeekBarChangeListener {

    public BrushSizeListener listener;

    public BrushSizeBinding binding;

    /**
     * Used as the seek bar's start position; it stays 20 only if onAttach has not replaced it with
     * the activity's brushSize.
     */
    public int currentValue = 20;

    @Override
    public void onViewCreated(View view) {
        NullChecks.checkParameter(view, "view");

        // The listener is registered before setProgress below, so that call can report back
        // through onProgressChanged, which sends the same value to the activity.
        BrushSizeBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SeekBar) binding.seekBar).setOnSeekBarChangeListener(this);
        BrushSizeBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SeekBar) binding2.seekBar).setProgress(currentValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushSizeListener listener = this.listener;
        if (listener != null) {
            int blurRadius;
            if (seekBar != null) {
                blurRadius = seekBar.getProgress();
            } else {
                blurRadius = 0;
            }

            EditActivity activity = (EditActivity) listener;
            // Sizes below 1 are raised to 1: progress 0, or a null seek bar read as 0, gives
            // setBrushSize(1), while progress 15 passes through as 15.
            if (blurRadius < 1)  {
                blurRadius = 1;
            }
            activity.setBrushSize(blurRadius);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must implement BrushSizeListener and be an EditActivity, or the casts throw
        // ClassCastException.
        superCalled = true;
        this.listener = (BrushSizeListener) activity;
        this.currentValue = ((EditActivity) activity).brushSize;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_brush_size, viewGroup, false);
        SeekBar seekBar = (SeekBar) ViewLookup.findChildViewById(R.id.seekBar, inflate);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.seekBar)));
        }
        LinearLayout linearLayout = (LinearLayout) inflate;
        binding = new BrushSizeBinding(linearLayout, seekBar, 23);
        return linearLayout;
    }
}
