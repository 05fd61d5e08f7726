/*
 * Both kinds take the same path: onClick hands the stored PendingIntent to the window's
 * dispatchIntentAndHide, and kind is only recorded. The clicked view is not consulted.
 */
package app.bubble;

import android.app.PendingIntent;
import android.view.View;

/**
 * Opens the chat in WhatsApp through the notification's content intent and hides the chat
 * window. Kind 0 is the call button of a group chat (a group call is started from WhatsApp
 * itself), kind 1 the side window's open-in-app button.
 */
public final class IntentClickListener implements View.OnClickListener {
    public final BubbleChatWindow window;
    public final PendingIntent intent;
    public final int kind;

    public IntentClickListener(BubbleChatWindow window, PendingIntent intent, int kind) {
        this.window = window;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        window.dispatchIntentAndHide(intent);
    }
}
