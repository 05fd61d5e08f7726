/*
 * Toggles the popup. A click while it is showing dismisses it; otherwise a new popup is built and
 * stored in window.actionPopup so the next click can find it. Both items share one ItemHolder and
 * differ only by the kind passed to DismissClickListener.
 */
package app.bubble;

import android.app.PendingIntent;
import android.view.View;
import android.widget.ImageButton;

import tordatia.whatsbubble.whatsbubble.R;

/**
 * The chat window's menu button (kind 1): shows the action popup under the button. Its items close
 * the chat, or close it and open the bubble settings.
 */
public final class PopupMenuListener implements View.OnClickListener {
    public final BubbleChatWindow window;
    public final ImageButton button;
    public final PendingIntent intent;
    public final int kind;

    public PopupMenuListener(BubbleChatWindow window, ImageButton button, PendingIntent intent, int kind) {
        this.window = window;
        this.button = button;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (window.actionPopup != null && window.actionPopup.isShowing()) {
            window.actionPopup.dismiss();
            return;
        }
        // A fresh popup is made on every open and its content view is looked up again, so the item
        // listeners are wired anew after each show.
        window.actionPopup = BubbleChatWindow.showMenuPopup(window, button);
        View content = window.actionPopup.getContentView();
        ItemHolder holder = new ItemHolder(window, content);
        content.findViewById(R.id.popupClose).setOnClickListener(new DismissClickListener(holder, 0));
        content.findViewById(R.id.popupSettings).setOnClickListener(new DismissClickListener(holder, 2));
    }
}
