/*
 * Runnable posted once the expanded chat window's view settles. It only checks that the window
 * still exists, then hands itself to a DeferredTask chosen by kind, which does the layout work.
 */
package app.bubble;

import android.view.WindowManager;

import app.tasks.DeferredTask;

/**
 * Lays out the full-screen chat window once its view has settled. Kind 0 (expandBubble, the input
 * got focus) resizes the window to the room left by the keyboard and then scrolls the chat down
 * (DeferredTask 19 and 20); kind 1 (after a rotation of an expanded chat) only scrolls down
 * (DeferredTask 21).
 */
public final class WindowLayoutTask implements Runnable {
    public final BubbleChatWindow window;
    public final WindowManager.LayoutParams params;
    public final int kind;

    public WindowLayoutTask(BubbleChatWindow window, WindowManager.LayoutParams params, int kind) {
        this.window = window;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The window may have been closed before this ran.
        if (params == null || window.bubbleView == null) {
            return;
        }
        if (kind == 0) {
            // The DeferredTask runs at once on this thread rather than being posted. Kind 0 takes
            // this branch, and every nonzero kind takes the other.
            new DeferredTask(19, this).run();
        } else {
            new DeferredTask(21, this).run();
        }
    }
}
