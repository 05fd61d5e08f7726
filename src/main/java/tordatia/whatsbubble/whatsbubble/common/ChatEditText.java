/*
 * Emoji text input with two additions. A PreImeBackListener sees keys before the input method
 * does. The input also tells keyboards it accepts GIF, PNG, JPEG and WebP content, and a
 * TaggedDispatcher receives whatever a keyboard commits.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import com.vanniktech.emoji.EmojiEditText;

import app.signal.TaggedDispatcher;
import host.PreImeBackListener;

/**
 * The chat windows' message input: an EmojiEditText that also hands the back key to the chat
 * window before the keyboard takes it (setKeyBoardKeyPreIMEListener), and takes images and GIFs
 * from keyboards that offer them (TaggedDispatcher.onCommitContent).
 */
public class ChatEditText extends EmojiEditText {
    public PreImeBackListener preImeListener;

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBoardKeyPreIMEListener(PreImeBackListener listener) {
        this.preImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        PreImeBackListener listener = this.preImeListener;
        // PreImeBackListener.onKeyPreIme returns false, so after its callback runs the key still
        // reaches the default handling.
        if (listener != null && listener.onKeyPreIme(keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Content types are registered only when there is a connection to wrap.
        if (connection == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, new String[]{"image/gif", "image/png", "image/jpeg", "image/webp"});
        // The wrapper passes the keyboard's commitContent calls to a TaggedDispatcher built with 0
        // and this view.
        return InputConnectionCompat.createWrapper(connection, editorInfo, new TaggedDispatcher(0, this));
    }
}
