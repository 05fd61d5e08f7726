/*
 * Shows a message preview beside a bubble and later removes it, using one Runnable. shown is the
 * only state: a run with shown null builds the row, adds it and reposts the task, and a run with
 * shown set removes that row and clears it. The bubble's overlay window, found through
 * BubblesManager's group lists, decides where the row goes and how wide it may grow.
 */
package app.bubble;

import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.drag.BubblesManager;
import app.drag.BubbleState;
import app.drag.OverlayWindow;
import tordatia.whatsbubble.whatsbubble.R;

/**
 * Shows a new message for a moment beside its bubble while no chat window is open: a message row
 * with the chat's name and the text, in a window that takes no touches. The first run shows it;
 * the same task, posted 3 s later, removes it.
 */
public final class PreviewTask extends BaseTask implements Runnable {
    public final BubbleChatWindow window;
    public final ChatMessage message;
    public final ContactItem contact;
    public final int group;
    /**
     * The row now added to the window manager, or null. It switches run between its add and remove
     * branches.
     */
    public LinearLayout shown;

    public PreviewTask(BubbleChatWindow window, ChatMessage message, ContactItem contact, int group) {
        super(0);
        this.window = window;
        this.message = message;
        this.contact = contact;
        this.group = group;
    }

    @Override
    public final void run() {
        // This is the second run, 3 s after the first. It takes the row down and stops, so one
        // task removes exactly the row it added.
        if (shown != null) {
            BubbleChatWindow.bubblesManager.removeWindowView(shown);
            shown = null;
            return;
        }
        OverlayWindow bubbleWindow = findBubbleWindow();
        // Nothing is added, and nothing reposted, when the bubble has no window yet or a chat
        // window is already open.
        if (bubbleWindow == null || BubbleChatWindow.currentBubble != null) {
            return;
        }
        LinearLayout row = (LinearLayout) window.inflater.inflate(R.layout.chat_message_row, null);
        // The demo bubble's chat is shown as "Test", as in its chat window.
        String name = "11223344555544332211".equals(message.sender) ? "Test" : message.sender;
        ((TextView) row.findViewById(R.id.msgName)).setText(name);
        String text = message.text;
        // Drops the first "~" and everything after it, so "hi~123" becomes "hi". A text without
        // "~" is kept whole.
        if (text != null && text.contains("~")) {
            text = text.substring(0, text.indexOf("~"));
        }
        ((TextView) row.findViewById(R.id.msgText)).setText(text);
        row.findViewById(R.id.msgTime).setVisibility(View.GONE);
        row.setBackgroundResource(window.darkMode ? R.drawable.msg_in_named_dark : R.drawable.msg_in_named_light);
        int bubbleWidth = bubbleWindow.item.width;
        // The room left beside the bubble. For example, screen 1080, bubble 150 and 16dp at 48 px
        // leave 882 px. AT_MOST lets a short message stay narrower than that.
        int maxWidth = BubbleChatWindow.screenWidth - bubbleWidth - BubbleChatWindow.dpToPx(16);
        row.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams params = BubbleChatWindow.createLayoutParams();
        // Touches fall through to whatever lies under the preview.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.width = row.getMeasuredWidth();
        // Beside the bubble, on the side facing the screen centre, level with its top.
        if (bubbleWindow.params.x < BubbleChatWindow.screenWidth / 2) {
            params.x = bubbleWindow.params.x + bubbleWidth;
        } else {
            params.x = bubbleWindow.params.x - params.width;
        }
        params.y = bubbleWindow.params.y;
        BubbleChatWindow.bubblesManager.addWindowView(row, params);
        shown = row;
        // Reposts this same task. Its next run takes the removal branch because shown is now set.
        row.postDelayed(this, 3000);
    }

    /** The overlay window that holds the contact's bubble, or null when it has none yet. */
    private OverlayWindow findBubbleWindow() {
        ArrayList<BubbleState> bubbles = BubblesManager.bubbleGroups.get(group);
        ArrayList<OverlayWindow> windows = BubblesManager.groupControllers.get(group);
        if (bubbles == null || windows == null) {
            return null;
        }
        for (BubbleState state : bubbles) {
            if (state.badge.equals(contact.bubble)) {
                // With group >= 0, every bubble of the group is found in the group's first window.
                // Otherwise the windows run parallel to the bubbles, so the bubble's index picks
                // its own window.
                return group >= 0 ? windows.get(0) : windows.get(bubbles.indexOf(state));
            }
        }
        return null;
    }
}
