/*
 * Pairs a chat window with an EventDispatcher built for that same window, so a bubble's callbacks
 * reach the dispatcher and its deliveries reach back to this window.
 */
package channel;

import app.bubble.BubbleChatWindow;

/**
 * The chat window's side of the bubbles' callbacks: the dispatcher through which a bubble opens
 * its chat or collapses the open one.
 */
public final class ChannelHost {
    public final BubbleChatWindow window;
    public final EventDispatcher dispatcher;

    public ChannelHost(BubbleChatWindow window) {
        this.window = window;
        this.dispatcher = new EventDispatcher(window);
    }
}
