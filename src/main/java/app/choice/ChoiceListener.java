/*
 * Stores the tapped row of a single-choice dialog in a one-slot array that the confirm button also
 * holds, so the choice waits there until confirmation.
 */
package app.choice;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Row listener of a single-choice dialog: it records the tapped row in selection[0], which the
 * dialog's confirm button reads. Kind 2 is the direct-message app choice.
 */
public final class ChoiceListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;
    public final int[] selection;

    public ChoiceListener(Activity activity, int kind, int[] selection) {
        this.activity = activity;
        this.kind = kind;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the row index. A later tap overwrites an earlier one, and nothing else happens
        // until the confirm button reads it.
        this.selection[0] = which;
    }
}
