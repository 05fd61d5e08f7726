/*
 * Shows three switches and an action button from R.layout.fragment_toggle_options. onCreateView
 * collects them into a ToggleOptionsBinding, and onViewCreated, which needs that binding, gives
 * all three switches one shared CheckedChangeHandler and the button a ScreenClickListener, each
 * built with this fragment. The fragment's own methods only wire views; what happens on a change
 * or click is decided in those handler classes.
 */
package app.editor.ui;

import com.ixsano.fulldp.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import base.ListFragmentBase;

import com.google.android.material.datepicker.ScreenClickListener;

import checks.NullChecks;

import holders.ToggleOptionsBinding;

import host.ViewLookup;

import listeners.CheckedChangeHandler;

import prefs.OptionHelper;
import prefs.OptionListener;

public final class ToggleOptionsFragment extends ListFragmentBase {

    public OptionListener listener;
    public OptionHelper helper;
    /**
     * Assigned once by onCreateView; each read in onViewCreated throws through
     * NullChecks.throwUninitialized while it is null.
     */
    public ToggleOptionsBinding binding;

    @Override
    public void onViewCreated(View view) {
        NullChecks.checkParameter(view, "view");
        // One CheckedChangeHandler, built with 1 and this fragment, serves all three switches, so
        // every switch change reaches the same instance.
        CheckedChangeHandler toggleListener = new CheckedChangeHandler(1 , this);

        ToggleOptionsBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SwitchCompat) binding.thirdSwitch).setOnCheckedChangeListener(toggleListener);
        ToggleOptionsBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SwitchCompat) binding2.secondSwitch).setOnCheckedChangeListener(toggleListener);
        ToggleOptionsBinding binding3 = this.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((SwitchCompat) binding3.firstSwitch).setOnCheckedChangeListener(toggleListener);

        ToggleOptionsBinding binding4 = this.binding;
        if (binding4 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((LinearLayout) binding4.actionButton).setOnClickListener(new ScreenClickListener(10, this));
    }

    /**
     * Inflates the layout without attaching it to viewGroup and looks up the action button and
     * three switches in that order; the root must be a LinearLayout or its cast throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_toggle_options, viewGroup, false);
        // lookupId always holds the ID currently being looked up, so the exception below names the first
        // missing view.
        int lookupId = R.id.toggleActionButton;
        // Lookup starts with the action button, so a layout missing several views reports the
        // action button first.
        LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.toggleActionButton, inflate);
        if (linearLayout != null) {
            lookupId = R.id.rotationEnabled_switch;
            SwitchCompat switchCompat = (SwitchCompat) ViewLookup.findChildViewById(R.id.rotationEnabled_switch, inflate);
            if (switchCompat != null) {
                lookupId = R.id.scaleEnabledSwitch;
                SwitchCompat switchCompat2 = (SwitchCompat) ViewLookup.findChildViewById(R.id.scaleEnabledSwitch, inflate);
                if (switchCompat2 != null) {
                    lookupId = R.id.translateEnabled_switch;
                    SwitchCompat switchCompat3 = (SwitchCompat) ViewLookup.findChildViewById(R.id.translateEnabled_switch, inflate);
                    if (switchCompat3 != null) {
                        LinearLayout linearLayout2 = (LinearLayout) inflate;
                        // firstSwitch, secondSwitch and thirdSwitch come from IDs R.id.rotationEnabled_switch,
                        // R.id.scaleEnabledSwitch and R.id.translateEnabled_switch respectively. actionButton comes from
                        // R.id.toggleActionButton.
                        ToggleOptionsBinding toggleOptionsBinding = new ToggleOptionsBinding();
                        // The binding is built empty and then filled field by field; root is the
                        // inflated LinearLayout itself.
                        toggleOptionsBinding.root = linearLayout2;
                        toggleOptionsBinding.actionButton = linearLayout;
                        toggleOptionsBinding.firstSwitch = switchCompat;
                        toggleOptionsBinding.secondSwitch = switchCompat2;
                        toggleOptionsBinding.thirdSwitch = switchCompat3;
                        binding = toggleOptionsBinding;
                        return linearLayout2;
                    }
                }
            }
        }
        // Only a null lookup gets here, and getResourceName turns lookupId into the resource's
        // full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookupId)));
    }
}
