/*
 * Ties one bubble to its chat. Both fields are stored as Object and cast back on each call. Every
 * path works through BubbleChatWindow's statics: currentBubble names the open chat and changes
 * only after any open chat is collapsed, and bubblesManager hides the chosen bubble.
 */
package app.cutout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import android.view.WindowManager;

import app.bubble.BubbleChatWindow;
import app.bubble.ContactItem;
import app.bubble.ImageLoadTask;
import app.drag.BubblesManager;
import channel.ChannelHost;
import model.BubbleIds;
import model.DropEvent;

/**
 * A bubble's callback (CountBadgeHolder.pending), made with the bubble by its ImageLoadTask.
 * A tap on a lone bubble opens its chat in the side window (tapped again, it closes); selecting a
 * bubble of an expanded group opens its chat in the full window; dropping the bubble on the close
 * target closes its chat and moves the chat to the closed ones, so its next message brings it
 * back.
 */
public final class BubbleCallback {
    /** The ImageLoadTask that made the bubble: the chat window, chat, intent and reply action. */
    public final Object loadTask;
    /** The chat window's ChannelHost. */
    public final Object host;

    public BubbleCallback(ImageLoadTask loadTask, ChannelHost host) {
        this.loadTask = loadTask;
        this.host = host;
    }

    public final void onBubbleTap(BubbleIds ids) {
        ImageLoadTask task = (ImageLoadTask) loadTask;
        BubbleChatWindow window = task.owner;
        ContactItem open = BubbleChatWindow.currentBubble;
        // Tapping the bubble whose chat is already open collapses it and stops, which makes the
        // tap a toggle.
        if (task.contact.equals(open)) {
            window.collapseTo(null);
            return;
        }
        if (open != null) {
            window.collapseTo(null);
        }
        // currentBubble is set before the window opens, so the next tap on this bubble finds it
        // and closes the chat.
        BubbleChatWindow.currentBubble = task.contact;
        BubbleChatWindow.bubblesManager.hideBubble(task.contact.bubble);
        window.showExpandedChat(task.contact, task.intent, task.action, ids.x, ids.y);
    }

    /** Selects this bubble in its expanded group: its chat opens once the touch is done. */
    public final void send(DropEvent event) {
        ((ChannelHost) host).dispatcher.open(this, event);
    }

    /** Opens this bubble's chat in the full window, growing out of the event's point. */
    public final void openChat(DropEvent event) {
        ImageLoadTask task = (ImageLoadTask) loadTask;
        BubbleChatWindow window = task.owner;
        ContactItem open = BubbleChatWindow.currentBubble;
        // This chat already shows in an attached window, so selecting it again does not rebuild
        // it.
        if (task.contact.equals(open) && window.bubbleView != null && window.bubbleView.isAttachedToWindow()) {
            return;
        }
        if (open != null) {
            window.collapseTo(null);
        }
        BubbleChatWindow.currentBubble = task.contact;
        BubbleChatWindow.bubblesManager.hideBubble(task.contact.bubble);
        window.inflateChatView(task.contact, task.intent, task.action);
        WindowManager.LayoutParams params = BubblesManager.getWindowParams(window.bubbleView);
        if (event != null && params != null) {
            // The window grows out of the touch point, measured from the window's own position:
            // along x when the screen is taller than wide, along y otherwise. A touch at x 500
            // with the window at x 100 gives a pivot of 400.
            if (BubbleChatWindow.screenHeight > BubbleChatWindow.screenWidth) {
                window.bubbleView.setPivotX(event.x - params.x);
            } else {
                window.bubbleView.setPivotY(event.y - params.y);
            }
        }
        // Cancelling first stops any running animation, so the new one starts from the current
        // alpha and scale.
        window.bubbleView.animate().cancel();
        window.bubbleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).withLayer();
    }

    public final void onBubbleRemoved() {
        ImageLoadTask task = (ImageLoadTask) loadTask;
        ContactItem contact = task.contact;
        if (contact.equals(BubbleChatWindow.currentBubble)) {
            task.owner.collapseTo(null);
        }
        Iterator it = BubbleChatWindow.openBubbles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ArrayList open = (ArrayList) entry.getValue();
            ArrayList closed = (ArrayList) BubbleChatWindow.closedBubbles.get(entry.getKey());
            // remove returns true only when the contact was in this open list, so the contact is
            // added once to the matching closed list. When there is no closed list, it is only
            // removed.
            if (open.remove(contact) && closed != null) {
                closed.add(contact);
            }
        }
    }
}
