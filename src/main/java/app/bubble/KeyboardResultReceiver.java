/*
 * Forwards each result to whichever receiver is set when the result arrives, and drops results
 * while receiver is null. The Handler passed to the constructor decides which thread
 * onReceiveResult runs on.
 */
package app.bubble;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.vanniktech.emoji.EmojiResultReceiver;

/**
 * Receives the result of InputMethodManager.showSoftInput and hands it to receiver while one is
 * set (showKeyboard sets it, closeEmojiPanel clears it). The emoji library's own receiver is not
 * public, so the chat window has this one.
 */
public final class KeyboardResultReceiver extends ResultReceiver {
    public EmojiResultReceiver.Receiver receiver;

    public KeyboardResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // The field is read once into a local, so a receiver cleared between the check and the
        // call is not dereferenced.
        EmojiResultReceiver.Receiver target = this.receiver;
        if (target != null) {
            target.onReceiveResult(resultCode, resultData);
        }
    }
}
