/*
 * Key listener for a menu-screen dialog that closes both the dialog and its activity when Back is
 * pressed.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final MenuActivity activity;

    public BackKeyListener(MenuActivity activity) {
        this.activity = activity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            dialog.dismiss();
        }

        // Returning true for every key consumes all key events, so none are passed on while the
        // dialog is showing.
        return true;
    }
}
