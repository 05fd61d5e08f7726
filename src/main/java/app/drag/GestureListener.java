/*
 * Routes GestureDetector callbacks to one of three kinds of target chosen by the integer mode, and
 * casts target in each branch, so mode and target type must agree or a ClassCastException follows.
 * Mode 1 drives a HorizontalListView. Down, fling and scroll feed its scroll state, while taps and
 * long presses map the touch point to a child and then to an adapter position for the item
 * listeners. Mode 0 reacts to taps on a bubble: it either opens the bubble's group through static
 * BubblesManager fields or reports the tap to the bubble's pending BubbleCallback. Gestures a mode
 * does not handle fall back to the base class defaults.
 */
package app.drag;

import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.draveto.quick.nocrop.HorizontalListView;

import app.callback.DragCallback;
import app.cutout.BubbleCallback;
import model.BubbleIds;
import app.tasks.DeferredTask;

/**
 * Shared gesture listener. Mode 0 serves a bubble ({@link BubbleState}), mode 1 a
 * {@link HorizontalListView}, mode 2 a {@link DragCallback}.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Read on every callback, and public and mutable, so a change applies from the next gesture
     * on.
     */
    public int mode;
    public final Object target;

    /**
     * Nothing ties mode to the runtime type of target; the casts in the callbacks assume the two
     * match.
     */
    public GestureListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public GestureListener(HorizontalListView target) {
        this(1, target);
    }

    /**
     * Equivalent to the general constructor with mode 0.
     */
    public GestureListener(BubbleState target) {
        this.mode = 0;

        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Object target = this.target;
        switch (this.mode) {
            // Acts only while the bubble has a pending callback and no drag has begun; returning
            // false leaves the double tap unconsumed.
            case 0: {
                BubbleState tappedBubble = (BubbleState) target;
                if (tappedBubble.badge.pending != null && !tappedBubble.dragStarted) {
                    int bubbleIndex = tappedBubble.index;
                    tappedBubble.host.indexOfBubble(bubbleIndex, tappedBubble);
                    View background = tappedBubble.badge.icon;
                    background.setBackgroundResource(android.R.color.transparent);
                    background.setBackgroundColor(Color.parseColor("#000000"));
                }
                return false;
            }
            case 2:
                ((DragCallback) target).getClass();
                return super.onDoubleTap(e);
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // For the list, returning true from onDown lets GestureDetector go on to report scroll and
        // fling for the same gesture; other modes keep the base result.
        if (this.mode != 1) return super.onDown(e);

        ((HorizontalListView) this.target).handleDown(e);

        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the horizontal velocity is passed on, since the list scrolls along x.
        if (this.mode != 1) return super.onFling(e1, e2, velocityX, velocityY);

        ((HorizontalListView) this.target).handleFling(velocityX);

        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int pos;
        int switchValue = this.mode;
        Object target = this.target;
        switch (switchValue) {
            case 1:
                HorizontalListView listView = (HorizontalListView) target;
                // Releases the touched child before hit testing; a negative index from
                // getChildIndex means no child lies under the point.
                listView.releaseTouchedChild();
                pos = listView.getChildIndex((int) e.getX(), (int) e.getY());

                if (pos >= 0 && !listView.touchBlocked) {
                    View child = listView.getChildAt(pos);
                    AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
                    if (listener == null) return;

                    // Child indices count visible children, so the adapter position adds the first
                    // visible adapter index: child 2 with firstAdapterIndex 10 gives position 12.
                    int position = pos + listView.firstAdapterIndex;
                    long id = listView.adapter.getItemId(position);

                    // Haptic feedback plays only when the listener reports that it consumed the
                    // long press.
                    if (listener.onItemLongClick(listView, child, position, id)) {
                        listView.performHapticFeedback(0);
                        return;
                    }
                }
                return;
            case 2:
                super.onLongPress(e);
                ((DragCallback) target).getClass();
                return;
            default:
                super.onLongPress(e);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (this.mode != 1) return super.onScroll(e1, e2, distanceX, distanceY);

        HorizontalListView listView = (HorizontalListView) this.target;

        // Asks the parent not to intercept, so an enclosing scroll container does not take over
        // the horizontal drag.
        listView.requestParentNoIntercept(Boolean.TRUE);
        HorizontalListView.startTouchScroll(listView);
        listView.releaseTouchedChild();
        // GestureDetector gives distanceX as previous x minus current x, so a finger moving left
        // adds to nextX. The cast truncates while the overscroll call rounds: 2.6 adds 2 here and
        // passes 3 below. requestLayout then applies the new offset.
        listView.nextX += (int) distanceX;

        HorizontalListView.updateOverscroll(listView, Math.round(distanceX));
        listView.requestLayout();

        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        int switchValue = this.mode;
        Object target = this.target;
        switch (switchValue) {
            case 0: {
                BubbleState tappedBubble = (BubbleState) target;
                // Ignored when there is no pending callback or when a drag has begun.
                if (tappedBubble.badge.pending == null || tappedBubble.dragStarted) return false;
                Log.e("aeGestureListener", "onSingleTapConfirmed: ");
                BubbleCallback bubbleCallback = tappedBubble.badge.pending;
                int bubbleIndex = tappedBubble.index;
                BubblesManager bubblesManager = tappedBubble.host;

                bubblesManager.indexOfBubble(bubbleIndex, tappedBubble);

                bubbleCallback.getClass();

                return false;
            }
            case 1: {
                HorizontalListView listView = (HorizontalListView) target;
                listView.releaseTouchedChild();
                AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
                int childIndex = listView.getChildIndex((int) e.getX(), (int) e.getY());
                // The item listener wins when a child is hit and touch is not blocked, and only
                // then is the tap consumed. Otherwise the view-level click listener runs, and the
                // method still returns false.
                if (childIndex >= 0 && !listView.touchBlocked) {
                    View child = listView.getChildAt(childIndex);
                    int position = childIndex + listView.firstAdapterIndex;
                    if (listener != null) {
                        listener.onItemClick(listView, child, position, listView.adapter.getItemId(position));
                        return true;
                    }
                }

                View.OnClickListener clickListener = listView.clickListener;
                if (clickListener != null && !listView.touchBlocked) {
                    clickListener.onClick(listView);
                }
                return false;
            }
            default:
                return super.onSingleTapConfirmed(e);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        int switchValue = this.mode;
        Object target = this.target;
        switch (switchValue) {
            case 0: {
                BubbleState tappedBubble = (BubbleState) target;
                int bubbleIndex = tappedBubble.index;
                // Both locals come from index, so the group key opened below is the bubble's own
                // index.
                int groupKey = tappedBubble.index;
                BubblesManager bubblesManager = tappedBubble.host;
                RelativeLayout.LayoutParams params = tappedBubble.params;
                // Opens the group only for a non-negative index, while no group is open
                // (draggedIndex is -1) and no drag is under way. draggedIndex takes the last
                // position in the group, so a group of 3 bubbles gives 2.
                if (bubbleIndex >= 0 && BubblesManager.draggedIndex == -1 && !tappedBubble.dragStarted) {
                    BubblesManager.draggedIndex = BubblesManager.bubbleGroups.get(bubbleIndex).size() - 1;
                    BubblesManager.activeGroupKey = groupKey;
                    // The side is taken from the left margin. With screenWidth 1080, a margin of
                    // 300 is below 540, so lastX takes leftEdgeX.
                    if (params.leftMargin < BubblesManager.screenWidth / 2) {
                        BubblesManager.lastX = tappedBubble.leftEdgeX;
                    } else {
                        BubblesManager.lastX = tappedBubble.rightEdgeX;
                    }
                    Log.e("aeGestureListener", "onSingleTapUp:  if");
                    BubblesManager.lastY = params.topMargin;

                    MoveAnimation dimAnimation = new MoveAnimation(bubblesManager, true);
                    dimAnimation.start();
                    // Posted to the container, so the deferred task runs after this event has been
                    // handled and the dim animation has been started.
                    bubblesManager.bubbleContainer.post(new DeferredTask(18, this));

                } else {
                    // Otherwise, a tap on a bubble with a pending callback reports the bubble's
                    // centre. A width of 120 and a leftMargin of 300 give centerX 360; y is
                    // derived the same way from height and topMargin.
                    CountBadgeHolder badge = tappedBubble.badge;
                    if (badge.pending != null && !tappedBubble.dragStarted) {
                        Log.e("aeGestureListener", "onSingleTapUp: else");
                        BubbleCallback bubbleCallback = badge.pending;
                        int leftMargin = params.leftMargin;
                        int centerX = tappedBubble.width / 2 + leftMargin;
                        int topMargin = params.topMargin;
                        int centerY = tappedBubble.height / 2 + topMargin;
                        int position = bubblesManager.indexOfBubble(groupKey, tappedBubble);

                        bubbleCallback.onBubbleTap(new BubbleIds(centerX, centerY, groupKey, position));
                    }
                }
                return false;
            }
            // Mode 2 consumes the tap up, unlike mode 0, which always returns false here.
            case 2:
                DragCallback dragCallback = (DragCallback) target;

                dragCallback.getClass();

                return true;
            default:
                return super.onSingleTapUp(e);
        }
    }
}
