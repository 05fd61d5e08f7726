/*
 * Reads the window's current layout params and moves the window up only when its bottom would pass
 * the usable bottom; a window that already fits is left untouched.
 */
package app.bubble;

import android.view.WindowManager;

import app.drag.BubblesManager;

/**
 * Keeps the side chat window on screen after its height changed. Kind 1 runs once the keyboard
 * is up (expandBubble) and lifts the window above it; kind 2 runs after shrinkBubble and pulls a
 * window that now reaches past the bottom edge back up.
 */
public final class PopupPositioner implements Runnable {
    public final BubbleChatWindow window;
    public final int kind;

    public PopupPositioner(BubbleChatWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WindowManager.LayoutParams params = BubblesManager.getWindowParams(window.bubbleView);
        if (params == null) {
            return;
        }
        int bottom = BubbleChatWindow.screenHeight;
        if (kind == 1) {
            // A negative keyboard measurement counts as zero.
            bottom -= Math.max(window.getKeyboardHeight(), 0);
        }
        int top = bottom - window.bubbleView.getHeight();
        if (params.y > top) {
            // With screen 1920, keyboard 800 and height 700, top is 420, so a window at y 900
            // moves up to 420. A window taller than the space stops at the status bar.
            params.y = Math.max(top, BubbleChatWindow.statusBarHeight);
            BubbleChatWindow.bubblesManager.updateWindowLayout(window.bubbleView, params);
        }
    }
}
