/*
 * Broadcast receiver that ignores the intent's contents. It compares the display's current size
 * with the size BubbleChatWindow stored, and only a difference triggers relayoutBubbles on its
 * window.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;

import app.bubble.BubbleChatWindow;

/**
 * Kind 2: the chat window's CONFIGURATION_CHANGED receiver. When the screen size changed (a
 * rotation), the bubbles and the open chat window are laid out again for the new size.
 */
public final class ConfigChangeReceiver extends BroadcastReceiver {
    public final BubbleChatWindow window;
    public final int kind;

    public ConfigChangeReceiver(BubbleChatWindow window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Display.getSize fills size with the usable display area.
        Point size = new Point();
        ((WindowManager) BubbleChatWindow.appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // Every chat window registers one of these; once the first has laid the bubbles out, the
        // sizes match and the others leave them.
        if (size.x != BubbleChatWindow.screenWidth || size.y != BubbleChatWindow.screenHeight) {
            // A configuration change that keeps the size lays nothing out again.
            window.relayoutBubbles();
        }
    }
}
