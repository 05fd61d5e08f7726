/*
 * Click handler that passes the window's reply views and the notification's reply action to
 * BubbleChatWindow.sendMessage. SendKeyListener reuses it so the Enter key sends the same way.
 */
package app.bubble;

import android.app.PendingIntent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.app.NotificationCompat;

import com.vanniktech.emoji.EmojiEditText;

/**
 * The chat window's send button: sends the typed reply through the notification's reply action
 * (kind 0 full window, kind 1 side window).
 */
public class SendClickListener implements View.OnClickListener {
    public final BubbleChatWindow window;
    public final ScrollView scrollView;
    public final LinearLayout messages;
    public final EmojiEditText input;
    public final NotificationCompat.Action action;
    public final ContactItem contact;
    public final int kind;

    public SendClickListener(BubbleChatWindow window, ScrollView scrollView, LinearLayout messages, EmojiEditText input, NotificationCompat.Action action, ContactItem contact, int kind) {
        this.window = window;
        this.scrollView = scrollView;
        this.messages = messages;
        this.input = input;
        this.action = action;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        try {
            // A cancelled reply action is logged and swallowed, so the tap does nothing visible.
            // Any other exception from sendMessage still propagates to the caller.
            window.sendMessage(scrollView, messages, input, action, contact);
        } catch (PendingIntent.CanceledException e) {
            // WhatsApp no longer takes replies through this notification's action.
            Log.w("BubbleChatWindow", "sendMessage: reply action cancelled", e);
        }
    }
}
