/*
 * Handles toolbar clicks on the chat bubble. Modes 0 and 2 close the bubble and open MenuActivity
 * with the action "changeBg" in a new task. Modes 1 and 3 switch between the soft keyboard and the
 * emoji panel and set the back button icon to match; any other mode does nothing.
 */
package app.bubble;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final BubbleChatWindow host;
    public final int mode;
    public ToolbarClickListener(BubbleChatWindow host, int mode) {
        this.mode = mode;
        this.host = host;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:{
                BubbleChatWindow.animateOut(host);
                Intent settingsIntent = new Intent(BubbleChatWindow.appContext, MenuActivity.class);
                settingsIntent.setAction("changeBg");
                // NEW_TASK is required because the start comes from the application context.
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BubbleChatWindow.appContext.startActivity(settingsIntent);
                break;
            }
            case 1:{
                // The icon is picked from the panel's state before the switch: a missing or hidden
                // panel gets the done icon because the keyboard is about to be shown, and a
                // showing panel gets the emoji icon because it is about to close.
                if (host.emojiPopup == null || !host.emojiPopup.isShowing()) {
                    // Dark mode uses the light icon variants, and light mode uses the dark ones.
                    if (host.darkMode) {
                        host.backButton.setImageResource(R.drawable.ic_done_light);
                    } else {
                        host.backButton.setImageResource(R.drawable.ic_done_dark);
                    }
                } else {
                    if (host.darkMode) {
                        host.backButton.setImageResource(R.drawable.ic_emoji_window_light);
                    } else {
                        host.backButton.setImageResource(R.drawable.ic_emoji_window_dark);
                    }
                }
                // showKeyboard handles both a null popup and a hidden popup; only a showing popup
                // is closed.
                if (host.emojiPopup == null) {
                    host.showKeyboard();
                    Log.i("BubbleChatWindow", "toggle: popup window null create one");
                } else if (!host.emojiPopup.isShowing()) {
                    host.showKeyboard();
                } else {
                    host.closeEmojiPanel();
                }
                break;
            }
            // Same as mode 0.
            case 2:{
                BubbleChatWindow.animateOut(host);
                Intent settingsIntent = new Intent(BubbleChatWindow.appContext, MenuActivity.class);
                settingsIntent.setAction("changeBg");
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BubbleChatWindow.appContext.startActivity(settingsIntent);
                break;
            }
            // Same as mode 1.
            case 3:{
                if (host.emojiPopup == null || !host.emojiPopup.isShowing()) {
                    if (host.darkMode) {
                        host.backButton.setImageResource(R.drawable.ic_done_light);
                    } else {
                        host.backButton.setImageResource(R.drawable.ic_done_dark);
                    }
                } else {
                    if (host.darkMode) {
                        host.backButton.setImageResource(R.drawable.ic_emoji_window_light);
                    } else {
                        host.backButton.setImageResource(R.drawable.ic_emoji_window_dark);
                    }
                }
                if (host.emojiPopup == null) {
                    host.showKeyboard();
                    Log.i("BubbleChatWindow", "toggle: popup window null create one");
                } else if (!host.emojiPopup.isShowing()) {
                    host.showKeyboard();
                } else {
                    host.closeEmojiPanel();
                }
                break;
            }
            default:
                break;
        }
    }
}
