package app.bubble;

import android.view.View;

import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.vanniktech.emoji.listeners.OnEmojiLongClickListener;

import app.drag.BubblesManager;
import app.events.ActionClickListener;

public final class HostCallback implements OnEmojiClickListener, OnEmojiLongClickListener, OnEmojiBackspaceClickListener, OnFinishedCallback {
    public final BubbleChatWindow host;
    /**
     * The emoji last tapped in the emoji panel, which ActionClickListener 14 puts into the input.
     */
    public Emoji clicked;

    public HostCallback(BubbleChatWindow host) {
        this.host = host;
    }

    /**
     * When the bubble is expanded it only shrinks. Otherwise the active bubble comes to front, and
     * the window collapses to it.
     */
    @Override
    public final void onFinished() {
        if (BubbleChatWindow.expanded) {
            host.shrinkBubble();
            return;
        }
        BubblesManager stack = BubbleChatWindow.bubblesManager;
        host.collapseTo(stack.bringActiveToFront());
    }

    /**
     * A tapped emoji of the panel goes into the chat input (ActionClickListener kind 14).
     */
    @Override
    public final void onEmojiClick(EmojiImageView imageView, Emoji emoji) {
        this.clicked = emoji;
        new ActionClickListener(14, this).onClick(imageView);
    }

    /**
     * The panel has no variant picker, so a long press types the emoji like a tap.
     */
    @Override
    public final void onEmojiLongClick(EmojiImageView imageView, Emoji emoji) {
        onEmojiClick(imageView, emoji);
    }

    /**
     * The panel's backspace deletes before the cursor (ActionClickListener's default kind).
     */
    @Override
    public final void onEmojiBackspaceClick(View v) {
        new ActionClickListener(-1, this).onClick(v);
    }
}
