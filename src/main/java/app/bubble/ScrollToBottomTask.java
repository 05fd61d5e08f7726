/*
 * Runnable posted on a chat's scroll view to jump to its last message. Every kind does the same
 * scroll.
 */
package app.bubble;

import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls a chat's message list to its newest message. Kind 0 runs after the full chat window is
 * inflated, kind 2 after the side window opens, kind 3 after a reply is added; all of them scroll
 * to the bottom once the list has been laid out.
 */
public final class ScrollToBottomTask implements Runnable {
    public final ScrollView scrollView;
    public final int kind;

    public ScrollToBottomTask(ScrollView scrollView, int kind) {
        this.scrollView = scrollView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // fullScroll goes by the child's current height, which is why this runs posted, after
        // layout has taken in the new rows.
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
