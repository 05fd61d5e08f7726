/*
 * Dismiss listener for a dialog owned by one of two fragments: kind 0 expects a
 * WhatsAppStatusFragment and other kinds a WhatsAppBusinessFragment, and the cast throws
 * ClassCastException if the owner is the other type.
 */
package app.status;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Fragment owner;

    public DismissCallback(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to clean up when the dialog goes away
        switch (kind) {
            case 0: {
                WhatsAppStatusFragment whatsAppStatusFragment = (WhatsAppStatusFragment)this.owner;
                break;
            }
            default: {
                WhatsAppBusinessFragment whatsAppBusinessFragment = (WhatsAppBusinessFragment)this.owner;
            }
        }
    }
}
