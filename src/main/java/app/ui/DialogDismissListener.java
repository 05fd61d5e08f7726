/*
 * Dialog button handler that dismisses the dialog; mode 0 and every other mode take the same
 * action.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissListener(int mode) {
        this.mode = mode;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The mode selects a branch, but both branches only dismiss, so the value passed in has no
        // visible effect.
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                break;

            default:
                dialogInterface.dismiss();
                break;
            }
        }
    }
