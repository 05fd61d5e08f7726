/*
 * Checked-change listener that switches on kind, but every kind takes the default branch. That
 * branch treats owner as ToggleOptionsFragment and passes the changed switch to the fragment's
 * listener. isChecked is not forwarded, so the receiver reads the state from the switch.
 */
package listeners;

import android.widget.CompoundButton;

import app.editor.ui.ToggleOptionsFragment;

/**
 * Checked-change listener of the Full DP screens. Kind 1 (the editor's gesture tab): hands the
 * switch that changed to the tab's listener, which reads its id and state.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public CheckedChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            default: {
                ToggleOptionsFragment fragment = (ToggleOptionsFragment) owner;
                // When the fragment has no listener set, the change is ignored.
                if (fragment.listener != null) {
                    fragment.listener.invoke(buttonView);
                }
                break;
            }
        }
    }
}
