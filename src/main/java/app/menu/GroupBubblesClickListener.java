/*
 * Button handler for the group-bubbles dialog: action 0 turns grouping on and closes the dialog,
 * and any other action only closes it.
 */
package app.menu;

import android.app.Dialog;
import android.view.View;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import app.bubble.BubbleChatWindow;

public final class GroupBubblesClickListener implements View.OnClickListener {
    public final int action;
    public final MenuActivity activity;
    public final Dialog dialog;

    public GroupBubblesClickListener(MenuActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MenuActivity.logEvent("clicked_set_group_bubbles");
                // The service's live flag, the existing bubbles and the stored preference all
                // change together, so the running service and later launches agree.
                MyNewNotifyingService.groupBubbles = true;
                BubbleChatWindow.clearBubbles(true);
                MenuActivity.prefs.edit().putBoolean("groupBubbles", true).apply();
                // Dismissal comes last, after the setting has been applied and saved.
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }

    }

}
