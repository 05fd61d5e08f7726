/*
 * One class serves several interfaces, and kind records which role an instance was made for.
 * onReceiveResult, onGlobalLayout and onDismiss ignore kind, while onFinished branches on kind 2.
 * The emoji panel is coordinated through the window's shared state: pendingRefresh is set when the
 * panel is requested before the keyboard is up, keyboardHeight caches the last measured keyboard
 * height, and showEmojiPanel reads both.
 */
package app.bubble;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.vanniktech.emoji.EmojiResultReceiver;

import tordatia.whatsbubble.whatsbubble.R;

/**
 * Keyboard and back-key callbacks of a chat window.
 * <ul>
 * <li>Kind 0 receives showSoftInput's result: with the keyboard already up the emoji panel opens
 * over it at once, otherwise it opens when the layout shows the keyboard (kind 3).</li>
 * <li>Kind 1 is the side window's back key: an expanded window shrinks, otherwise it closes.</li>
 * <li>Kind 2 is the full window input's back key (before the keyboard takes it): an open emoji
 * panel closes first, then an expanded window shrinks, otherwise the chat collapses into its
 * bubble.</li>
 * <li>Kind 3 watches the full window's layout: the keyboard's height sizes the emoji panel, a
 * pending panel opens once the keyboard is up, and the panel closes with the keyboard.</li>
 * <li>Kind 4 is told the emoji panel closed and turns the button back into the emoji icon.</li>
 * </ul>
 */
public final class KeyboardCallback implements EmojiResultReceiver.Receiver, OnFinishedCallback, ViewTreeObserver.OnGlobalLayoutListener, PopupWindow.OnDismissListener {
    public final BubbleChatWindow window;
    public final int kind;

    public KeyboardCallback(BubbleChatWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // 0 and 1 (RESULT_UNCHANGED_SHOWN/HIDDEN): the keyboard will not move, so show now.
        if (resultCode == 0 || resultCode == 1) {
            showEmojiPanel();
        } else {
            // The keyboard is still moving and its height is not yet known, so the layout listener
            // opens the panel once the keyboard is measured.
            window.pendingRefresh = true;
        }
    }

    @Override
    public final void onFinished() {
        // In the full window, an open emoji panel takes the first back press on its own, and the
        // chat stays as it is.
        if (kind == 2 && window.emojiPopup != null && window.emojiPopup.isShowing()) {
            window.closeEmojiPanel();
            return;
        }
        if (BubbleChatWindow.expanded) {
            window.shrinkBubble();
        } else if (kind == 2) {
            // The full window collapses onto the bubble the manager brings to front, while the
            // side window collapses without one.
            window.collapseTo(BubbleChatWindow.bubblesManager.bringActiveToFront());
        } else {
            window.collapseTo(null);
        }
    }

    @Override
    public final void onGlobalLayout() {
        if (window.emojiPopup == null || window.messageInput == null) {
            return;
        }
        int keyboardHeight = window.getKeyboardHeight();
        // A measured height of 50 dp or less is treated as no keyboard at all.
        if (keyboardHeight > BubbleChatWindow.dpToPx(50)) {
            window.keyboardHeight = keyboardHeight;
            if (window.pendingRefresh) {
                window.pendingRefresh = false;
                showEmojiPanel();
            }
        } else if (window.emojiPopup.isShowing()) {
            window.closeEmojiPanel();
        }
    }

    @Override
    public final void onDismiss() {
        // A dismissed panel cancels any pending reopen, so a late keyboard layout does not bring
        // it back.
        window.pendingRefresh = false;
        if (window.backButton != null) {
            window.backButton.setImageResource(window.darkMode ? R.drawable.ic_emoji_window_light : R.drawable.ic_emoji_window_dark);
        }
    }

    /** Opens the emoji panel at the bottom of the screen, over the keyboard and as high as it. */
    private void showEmojiPanel() {
        PopupWindow popup = window.emojiPopup;
        // Prevents a second show and prevents showing over a window that was closed in the
        // meantime.
        if (popup == null || popup.isShowing() || window.bubbleView == null) {
            return;
        }
        // The cached height is preferred over a fresh measurement; if neither is positive, the
        // panel keeps the height it already has.
        int height = window.keyboardHeight > 0 ? window.keyboardHeight : window.getKeyboardHeight();
        if (height > 0) {
            popup.setHeight(height);
        }
        popup.showAtLocation(window.bubbleView, Gravity.BOTTOM, 0, 0);
    }
}
