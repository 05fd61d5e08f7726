/*
 * On the back key's press it runs the chat window's finish callback before the input method
 * handles the key. It always lets the event continue.
 */
package host;

import android.view.KeyEvent;

import app.bubble.BubbleChatWindow;
import app.bubble.OnFinishedCallback;

/**
 * The full chat window input's pre-IME key listener (ChatEditText): the back key reaches the
 * chat window's callback before the keyboard hides itself, so the window shrinks back or
 * collapses along with the keyboard. The key itself is not consumed.
 */
public final class PreImeBackListener {
    public final BubbleChatWindow window;
    public final OnFinishedCallback callback;

    public PreImeBackListener(BubbleChatWindow window, OnFinishedCallback callback) {
        this.window = window;
        this.callback = callback;
    }

    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is checked, so one press runs the callback once and the matching
        // ACTION_UP is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            callback.onFinished();
        }
        // Returning false makes ChatEditText fall through to its default pre-IME handling, so the
        // keyboard still closes.
        return false;
    }
}
