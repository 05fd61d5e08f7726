/*
 * As a type-0 task it is run on the main thread by the bubble task queue. It builds a row from
 * chat_message_row, splits the text into body and time, picks a named or plain incoming bubble by
 * looking at the previous message in contact.list, and appends the row. The message must already
 * be in contact.list; otherwise indexOf gives -1 and the row is treated as the first.
 */
package app.bubble;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import tordatia.whatsbubble.whatsbubble.R;

/**
 * Adds a message that arrived for the chat that is open to its window, styled like the rows the
 * window was opened with (a group sender's name shows when the sender changes), then scrolls down.
 */
public final class BubbleInflateTask extends BaseTask {
    public final BubbleChatWindow window;
    public final ChatMessage message;
    public final ContactItem contact;

    public BubbleInflateTask(BubbleChatWindow window, ChatMessage message, ContactItem contact) {
        super(0);
        this.window = window;
        this.message = message;
        this.contact = contact;
    }

    @Override
    public final void run() {
        // The chat may have been closed or switched since the message arrived.
        if (window.bubbleView == null || !contact.equals(BubbleChatWindow.currentBubble)) {
            return;
        }
        LinearLayout messages = (LinearLayout) window.bubbleView.findViewById(R.id.chatMessages);
        ScrollView scrollView = (ScrollView) window.bubbleView.findViewById(R.id.chatScroll);
        View row = window.inflater.inflate(R.layout.chat_message_row, null);
        String text = message.text;
        String time = null;
        // "hi~12345" splits at the first "~" into body "hi" and time "12345"; any later "~" stays
        // in the time part.
        if (text != null && text.contains("~")) {
            time = text.substring(text.indexOf("~") + 1);
            text = text.substring(0, text.indexOf("~"));
        }
        ((TextView) row.findViewById(R.id.msgText)).setText(text);
        TextView timeView = (TextView) row.findViewById(R.id.msgTime);
        try {
            // A missing or non-numeric time makes parseLong throw NumberFormatException, null
            // included, and the time view is hidden instead.
            timeView.setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(time))));
        } catch (NumberFormatException e) {
            timeView.setVisibility(View.GONE);
        }
        ArrayList list = contact.list;
        int index = list.indexOf(message);
        ChatMessage previous = index > 0 ? (ChatMessage) list.get(index - 1) : null;
        // The name shows for a group sender on the chat's first message, after one of the user's
        // messages, or when the sender differs from the previous one. A single chat's null sender
        // never shows it.
        boolean showName = message.sender != null && (previous == null || previous.fromMe || !message.sender.equals(previous.sender));
        TextView name = (TextView) row.findViewById(R.id.msgName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        if (showName) {
            name.setText(message.sender);
            name.setTextColor(BubbleChatWindow.loadUserColor(contact.name, message.sender));
            // Named and plain rows use different backgrounds, each in a dark or light variant that
            // follows the window's theme.
            row.setBackgroundResource(window.darkMode ? R.drawable.msg_in_named_dark : R.drawable.msg_in_named_light);
            layoutParams.setMargins(0, BubbleChatWindow.dpToPx(4), 0, 0);
        } else {
            name.setVisibility(View.GONE);
            row.setBackgroundResource(window.darkMode ? R.drawable.msg_in_dark : R.drawable.msg_in_light);
            layoutParams.setMargins(0, BubbleChatWindow.dpToPx(-2), 0, 0);
        }
        Boolean side = BubbleChatWindow.rightSide;
        if (side != null && side.booleanValue()) {
            // A side window right of its bubble's column keeps received messages at the end edge.
            layoutParams.gravity = 8388613;
        }
        layoutParams.topMargin = 5;
        layoutParams.leftMargin = 10;
        messages.addView(row, layoutParams);
        // The scroll is posted so it runs after the new row has been laid out and the scroll range
        // includes it.
        scrollView.post(new ScrollToBottomTask(scrollView, 3));
    }
}
