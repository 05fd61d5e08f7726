/*
 * Closes the host's window: every mode animates it out. Mode 0 also dismisses the action popup,
 * and modes other than 0 and 1 also open MenuActivity in a new task before dismissing the popup.
 */
package app.bubble;

import android.content.Intent;
import android.view.View;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final ItemHolder host;
    public final int mode;

    public DismissClickListener(ItemHolder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch(mode){
            case 0:{
                BubbleChatWindow.animateOut(host.window);
                host.window.actionPopup.dismiss();
                break;
            }
            case 1:{
                BubbleChatWindow.animateOut(host.window);
                break;
            }
            default:{
                BubbleChatWindow.animateOut(host.window);
                Intent intent = new Intent(BubbleChatWindow.appContext, MenuActivity.class);
                // NEW_TASK is needed to start an activity from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BubbleChatWindow.appContext.startActivity(intent);
                host.window.actionPopup.dismiss();
                break;
            }
        }
    }
}
