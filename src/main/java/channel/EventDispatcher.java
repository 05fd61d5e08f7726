/*
 * Wraps each chat event in a Delivery and queues it on one main-thread Handler that all
 * dispatchers share. When the queued Runnable runs, a Delivery with no bubble collapses its
 * dispatcher's window, and one with a bubble calls that bubble's openChat. Because the handler is
 * static, cancelPending clears the deliveries queued by every dispatcher, not only by one.
 */
package channel;

import android.os.Handler;
import android.os.Looper;

import app.bubble.BubbleChatWindow;
import app.cutout.BubbleCallback;
import model.DropEvent;

/**
 * Delivers the bubbles' chat events to the chat window on the main thread, after the touch that
 * caused them: post collapses the open chat (into the event's point, or where it is for null),
 * open shows a bubble's chat. cancelPending drops what has not been delivered yet, so that a
 * bubble picked up in an expanded group does not open a chat after all.
 */
public final class EventDispatcher {
    /**
     * Static, so every dispatcher posts to one main-looper queue and cancelPending empties it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public final BubbleChatWindow window;

    public EventDispatcher(BubbleChatWindow window) {
        this.window = window;
    }

    public final void post(DropEvent event) {
        handler.post(new Delivery(this, null, event));
    }

    public final void open(BubbleCallback bubble, DropEvent event) {
        handler.post(new Delivery(this, bubble, event));
    }

    public static void cancelPending() {
        // A null token removes every pending Runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private static final class Delivery implements Runnable {
        private final EventDispatcher dispatcher;
        private final BubbleCallback bubble;
        private final DropEvent event;

        Delivery(EventDispatcher dispatcher, BubbleCallback bubble, DropEvent event) {
            this.dispatcher = dispatcher;
            this.bubble = bubble;
            this.event = event;
        }

        @Override
        public void run() {
            // A null bubble marks a delivery queued by post.
            if (bubble == null) {
                dispatcher.window.collapseTo(event);
            } else {
                bubble.openChat(event);
            }
        }
    }
}
