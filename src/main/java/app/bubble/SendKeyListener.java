package app.bubble;

import android.app.PendingIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.app.NotificationCompat;

import com.vanniktech.emoji.EmojiEditText;

/**
 * The chat input's Enter key sends the typed reply (kind 0 side window, kind 1 full window). Other
 * keys go on to the input as usual.
 */
public final class SendKeyListener implements View.OnKeyListener {
    public final BubbleChatWindow window;
    public final ScrollView scrollView;
    public final LinearLayout messages;
    public final EmojiEditText input;
    public final NotificationCompat.Action action;
    public final ContactItem contact;
    public final int kind;

    public SendKeyListener(BubbleChatWindow window, ScrollView scrollView, LinearLayout messages, EmojiEditText input, NotificationCompat.Action action, ContactItem contact, int kind) {
        this.window = window;
        this.scrollView = scrollView;
        this.messages = messages;
        this.input = input;
        this.action = action;
        this.contact = contact;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        try {
            window.sendMessage(scrollView, messages, input, action, contact);
        } catch (PendingIntent.CanceledException e) {
            // WhatsApp no longer takes replies through this notification's action.
            Log.w("C0877e", "sendMessage: reply action cancelled", e);
        }
        return true;
    }
}
