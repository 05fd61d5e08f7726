package app.bubble;

import app.callback.ActionCallback;
import app.callback.ActionListener;
import app.drag.BubblesManager;

public final class HostCallback implements ActionCallback, ActionListener, OnFinishedCallback {
    public final BubbleChatWindow host;

    public HostCallback(BubbleChatWindow host) {
        this.host = host;
    }

    /**
     * When the bubble is expanded it only shrinks. Otherwise the active bubble comes to front, and
     * the window collapses to it.
     */
    @Override
    public final void refresh() {
        if (BubbleChatWindow.expanded) {
            host.shrinkBubble();
            return;
        }
        BubblesManager stack = BubbleChatWindow.bubbleStack;
        host.collapseTo(stack.bringActiveToFront());
    }
}
