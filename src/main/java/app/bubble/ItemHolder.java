/*
 * Pairs the window with the popup content so that each DismissClickListener built from it can
 * reach both; both references are fixed at construction.
 */
package app.bubble;

import android.view.View;

/**
 * The chat window's action popup: the window it belongs to and the popup's content view, whose
 * items get DismissClickListener.
 */
public final class ItemHolder {
    public final BubbleChatWindow window;
    public final View view;

    public ItemHolder(BubbleChatWindow window, View view) {
        this.window = window;
        this.view = view;
    }
}
