/*
 * Reacts to a selection-bar tap in WhatsAppBusinessFragment according to the action fixed at
 * construction. With action 0 and at least one file selected, it shows a confirmation whose two
 * buttons are DeleteConfirmListener instances. With action 0 and nothing selected, the tap does
 * nothing. Every other action passes the fragment's context and a TaggedDispatcher to
 * InterstitialGate.showThenRun.
 */
package app.status;

import android.app.AlertDialog;
import android.view.View;

import app.signal.TaggedDispatcher;

/**
 * Selection bar buttons of the business fragment. Action 0 asks before deleting. Any other action
 * falls through to the call after the switch.
 */
public final class BusinessSelectionListener implements View.OnClickListener {
    public final int action;

    public final WhatsAppBusinessFragment fragment;

    public BusinessSelectionListener(WhatsAppBusinessFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                break;
            case 0:
                // The selection is read at tap time, so an empty list returns without showing a
                // dialog.
                if (!this.fragment.selectedFiles.isEmpty()) {
                    // "Yes" sits on the negative button and carries the delete action 1, while
                    // "No" sits on the positive button with action 0. Keep each label paired with
                    // its action when changing either.
                    new AlertDialog.Builder(this.fragment.getContext()).setMessage("Are you sure , You want to delete selected files?").setCancelable(true).setNegativeButton("Yes", new DeleteConfirmListener(this, 1)).setPositiveButton("No", new DeleteConfirmListener(this, 0)).create().show();
                    return;
                }
                return;
        }
            // Only actions other than 0 get here, because case 0 returns on both of its paths. The
            // dispatcher is tagged 25 and holds this listener.
            com.bumptech.glide.InterstitialGate.showThenRun(this.fragment.getContext(), new TaggedDispatcher(25, this));

    }
}
