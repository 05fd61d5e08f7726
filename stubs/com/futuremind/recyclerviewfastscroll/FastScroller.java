// Stand-in: futuremind's FastScroller, which ccp's country picker inflates beside its list (ccp's jar
// ships the rest of futuremind's classes). The handle follows the list and dragging it scrolls the list;
// the handle's touch listener is app.drag.OnTouchDispatcher kind 1.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

import app.drag.OnTouchDispatcher;
import scroller.TrackHolder;

public class FastScroller extends LinearLayout {
    /** The list's adapter when it gives section titles for the bubble. */
    public Object N;
    /** Gives the handle and the bubble, and shows the bubble while the handle is held. */
    public TrackHolder M;
    /** True while the handle is dragged, so that the list's own scrolling does not move it. */
    public boolean L;
    /** The handle. */
    public View D_3;
    private final View bubble;
    private final TextView bubbleText;
    private RecyclerView recyclerView;

    public FastScroller(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the fastscroll__ colour or text appearance attributes from attrs, which the
     * recyclerviewfastscroll library's FastScroller applies in its constructor; here colours and
     * the bubble text appearance come only from the setters.
     */
    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setGravity(Gravity.END);
        M = new TrackHolder();
        M.setFastScroller(this);
        bubble = M.provideBubbleView(this);
        D_3 = M.provideHandleView(this);
        bubbleText = M.provideBubbleTextView();
        addView(D_3);
        addView(bubble);
        D_3.setOnTouchListener(new OnTouchDispatcher(1, this));
    }

    public static void a(FastScroller scroller, float position) {
        scroller.setRecyclerViewPosition(position);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getAdapter() instanceof SectionTitleProvider) {
            N = recyclerView.getAdapter();
        }
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener(this));
    }

    public void setBubbleColor(int color) {
        bubble.getBackground().mutate().setTint(color);
    }

    public void setHandleColor(int color) {
        D_3.getBackground().mutate().setTint(color);
    }

    public void setBubbleTextAppearance(int textAppearance) {
        TextViewCompat.setTextAppearance(bubbleText, textAppearance);
    }

    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    public boolean c() {
        return isVertical();
    }

    ScrollerViewProvider getViewProvider() {
        return M;
    }

    boolean shouldUpdateHandlePosition() {
        return !L && recyclerView != null && recyclerView.getChildCount() > 0;
    }

    /** Puts the handle at relativePos (0 at the start, 1 at the end) and the bubble beside it. */
    public void setScrollerPosition(float relativePos) {
        boolean vertical = isVertical();
        float range = vertical ? getHeight() - D_3.getHeight() : getWidth() - D_3.getWidth();
        float handleAt = Math.max(0f, Math.min(range, relativePos * range));
        float bubbleAt = Math.max(0f, handleAt + M.getBubbleOffset());
        if (vertical) {
            D_3.setY(handleAt);
            bubble.setY(bubbleAt);
        } else {
            D_3.setX(handleAt);
            bubble.setX(bubbleAt);
        }
    }

    /** Scrolls the list to the item at relativePos and shows that item's section in the bubble. */
    public void setRecyclerViewPosition(float relativePos) {
        int count = recyclerView == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        int target = Math.max(0, Math.min(count - 1, (int) (relativePos * count)));
        recyclerView.scrollToPosition(target);
        if (N != null) {
            bubbleText.setText(((SectionTitleProvider) N).getSectionTitle(target));
        }
    }
}
