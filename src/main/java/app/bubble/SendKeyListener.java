/*
 * Lets the Enter key reply without the send button, by routing the key-down through the inherited
 * onClick.
 */
package app.bubble;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.app.NotificationCompat;

import com.vanniktech.emoji.EmojiEditText;

/**
 * The chat input's Enter key sends the typed reply as the send button does (kind 0 side window,
 * kind 1 full window). Other keys go on to the input as usual.
 */
public final class SendKeyListener extends SendClickListener implements View.OnKeyListener {
    public SendKeyListener(BubbleChatWindow window, ScrollView scrollView, LinearLayout messages, EmojiEditText input, NotificationCompat.Action action, ContactItem contact, int kind) {
        super(window, scrollView, messages, input, action, contact, kind);
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter sends, so one press sends once. Its key-up and every other
        // key return false and reach the input.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        onClick(v);
        // Returning true consumes the key-down, so the input does not handle that Enter itself.
        return true;
    }
}
