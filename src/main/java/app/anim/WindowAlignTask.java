/*
 * Positions the chat window from a target y captured when the task was made, reading the window's
 * height when the task runs, so it must run after layout. It writes the new y into params, pushes
 * them through the bubbles manager and animates alpha and scale to 1.
 */
package app.anim;

import android.view.WindowManager;

import app.bubble.BubbleChatWindow;

/**
 * Centres the side chat window on the bubble's y (clamped between the status bar and the bottom
 * edge) once the window has its height, then shows it: the window grows out of its pivot beside
 * the bubble. Runs after showExpandedChat, shrinkBubble and a rotation.
 */
public final class WindowAlignTask implements Runnable {
    public final BubbleChatWindow window;
    public final WindowManager.LayoutParams params;
    public final int y;

    public WindowAlignTask(BubbleChatWindow window, WindowManager.LayoutParams params, int y) {
        this.window = window;
        this.params = params;
        this.y = y;
    }

    @Override
    public final void run() {
        if (window.bubbleView == null) {
            return;
        }
        int height = window.bubbleView.getHeight();
        int top = y - height / 2;
        top = Math.min(top, BubbleChatWindow.screenHeight - height);
        // With screen 1920 and height 600, y 800 gives top 500 and y 1700 is clamped to 1320. The
        // max is applied last, so a low y stops at the status bar, and so does a window taller
        // than the space.
        params.y = Math.max(top, BubbleChatWindow.statusBarHeight);
        BubbleChatWindow.bubblesManager.updateWindowLayout(window.bubbleView, params);
        window.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();
    }
}
