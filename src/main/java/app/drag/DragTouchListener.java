/*
 * Routes touches on an expanded group of bubbles shown in an overlay window, laid out as a
 * horizontal row (mode 0) or a vertical column (any other mode). A press hit-tests the bubbles and
 * scales up the one under the finger. A drag of more than 10dp along the layout's axis scrolls all
 * bubbles together within clamped margins, while a drag across it picks up the pressed bubble so
 * it can swap places with its neighbours. A release does one of four things: it flings the
 * scrolled bubbles using a five-sample position ring, settles or removes a dropped bubble, opens a
 * tapped bubble, or collapses the group into a stack and hands the window to a new listener.
 * Per-gesture state lives in instance fields and cross-gesture state in BubblesManager statics
 * (dragThreshold, draggedIndex, activeGroupKey, the group collections), so each gesture relies on
 * its down event having run first.
 */
package app.drag;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import channel.ChannelHost;
import channel.EventDispatcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import model.DropEvent;

/**
 * Keeps gesture state between touch events; one instance is tied to one overlay window and to the
 * bubble list of the group that was active when it was built.
 */
public final class DragTouchListener implements View.OnTouchListener {
    /**
     * Selects the layout for onTouch: 0 handles a horizontal row and every other value a vertical
     * column; it is fixed at construction.
     */
    public final int mode;
    /**
     * In row mode this is set once the gesture has become a scroll of the whole row; in column
     * mode it is set once the pressed bubble has been picked up. The two flags swap meanings
     * between modes, and both are cleared only on release.
     */
    public boolean isMoving;
    /**
     * Taken from BubblesManager.bubbleGroups for the group active at construction. List order
     * decides resting slots: index i rests (size - (i + 1)) item lengths plus a small inset from
     * the screen origin, so index 0 is farthest out and the last index is nearest.
     */
    public final ArrayList items;
    public final OverlayWindow holder;
    /**
     * Index of the bubble hit on press, or -1 for none. It follows that bubble through swaps and
     * is set back to -1 after a release that completes.
     */
    public int selectedIndex;
    /**
     * How far the layout had been scrolled toward the origin when a bubble was picked up; every
     * slot target subtracts it so animations land in the scrolled layout.
     */
    public int maxOffset;
    /**
     * Five-slot ring of recent raw positions along the scroll axis, written on scroll moves and
     * read on release to size the fling.
     */
    public final int[] recentPositions;
    /**
     * Each bubble's margin along the scroll axis at press time, indexed like items. Scrolling adds
     * the total finger delta to these values rather than to the current margins, so repeated move
     * events do not accumulate.
     */
    public int[] startMargins;
    /**
     * Raw press coordinates; both 10dp thresholds are measured from them.
     */
    public float downY;
    public float downX;
    /**
     * In row mode this marks a picked-up bubble; in column mode it marks a scroll.
     */
    public boolean isPressed;

    /**
     * Both switch branches assign the same fields, so mode only matters inside onTouch;
     * recentPositions starts as five zeros.
     */
    public DragTouchListener(OverlayWindow overlayWindowHolder, int which) {
        mode = which;
        switch (which) {
            case 0:
                items = (ArrayList) BubblesManager.bubbleGroups.get(BubblesManager.activeGroupKey);
                selectedIndex = -1;
                recentPositions = new int[5];
                holder = overlayWindowHolder;
                break;
            default:
                items = (ArrayList) BubblesManager.bubbleGroups.get(BubblesManager.activeGroupKey);
                selectedIndex = -1;
                recentPositions = new int[5];
                holder = overlayWindowHolder;
                break;
        }
    }

    /**
     * Dispatches first on mode, then on action code: 0 is ACTION_DOWN, 2 ACTION_MOVE, 1 ACTION_UP
     * and 3 ACTION_CANCEL, with up and cancel treated alike. Handled actions return true so the
     * view keeps receiving the gesture.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Horizontal row: sideways drags scroll the row, vertical drags pick up a bubble and reorder it.
                if (motionEvent.getAction() == 0) {
                    // Any exception in the press handling is swallowed, and the event is still
                    // reported as handled.
                    try {
                        // dragThreshold is a shared static that counts scroll samples for the
                        // ring; zeroing it here starts a fresh count for each gesture.
                        BubblesManager.dragThreshold = 0;
                        // Allocated on every press so its length matches the list as it is now.
                        startMargins = new int[items.size()];
                        downX = motionEvent.getRawX();
                        downY = motionEvent.getRawY();
                        // Filling every slot with the press X means a release after only a few
                        // moves reads real positions instead of zeros.
                        Arrays.fill(recentPositions, (int) motionEvent.getRawX());
                        Iterator it = items.iterator();
                        while (it.hasNext()) {
                            BubbleState item = (BubbleState) it.next();
                            // Stopping each running fling lets a new press catch a row that is
                            // still gliding.
                            BubblesManager.stopRunning(item.flingAnimation);
                            int[] downMargins = startMargins;
                            int indexOf = items.indexOf(item);
                            RelativeLayout.LayoutParams layoutParams = item.params;
                            downMargins[indexOf] = layoutParams.leftMargin;
                            // Strict hit test on raw screen coordinates against the bubble's
                            // margins, so a touch exactly on an edge misses. If bubbles overlap,
                            // the later one in the list wins, because the loop keeps overwriting
                            // selectedIndex.
                            if (motionEvent.getRawX() > layoutParams.leftMargin && motionEvent.getRawX() < layoutParams.leftMargin + item.width && motionEvent.getRawY() > layoutParams.topMargin && motionEvent.getRawY() < layoutParams.topMargin + item.height) {
                                holder.manager.animateScale(item, true);
                                selectedIndex = items.indexOf(item);
                            }
                        }
                        // The press is forwarded only to a hit bubble so it can begin tracking its
                        // own drag.
                        if (selectedIndex != -1) {
                            ((BubbleState) items.get(selectedIndex)).dispatchTouch(motionEvent);
                        }
                    } catch (Exception unused) {
                    }
                } else if (motionEvent.getAction() == 2) {
                    // Scroll branch: entered when the horizontal move passes 10dp or a scroll is
                    // already running, but never after a bubble was picked up. Because this test
                    // comes first, a diagonal move past both thresholds scrolls.
                    if ((Math.abs(motionEvent.getRawX() - downX) > BubblesManager.dpToPx(10) || isMoving) && !isPressed) {
                        for (BubbleState trayBubble : (ArrayList<BubbleState>) items) {
                            // While any bubble's slide-in or bounce-in is still running, moves are
                            // swallowed, so a scroll cannot fight the slot animations started by
                            // reordering.
                            if (!BubblesManager.allStopped(new AnimatorHolder[]{trayBubble.slideIn, trayBubble.bounceIn})) {
                                return true;
                            }
                        }
                        // On the first scroll move the pressed bubble shrinks back, since it
                        // cannot be picked up during this gesture.
                        if (!isMoving) {
                            isMoving = true;
                            if (selectedIndex != -1) {
                                holder.manager.animateScale((BubbleState) items.get(selectedIndex), false);
                            }
                        }
                        // The write index is max((count - 1) % 5, 0). Java's remainder keeps the
                        // sign, so a count of 0 gives -1, which is clamped to 0. Counts 0 through
                        // 6 therefore write slots 0, 0, 1, 2, 3, 4, 0.
                        recentPositions[Math.max((BubblesManager.dragThreshold - 1) % 5, 0)] = (int) motionEvent.getRawX();
                        BubblesManager.dragThreshold++;
                        Iterator it2 = items.iterator();
                        while (it2.hasNext()) {
                            // The try sits inside the loop, so a failure on one bubble skips only
                            // that bubble for this event.
                            try {
                                BubbleState scrolledBubble = (BubbleState) it2.next();
                                RelativeLayout.LayoutParams scrolledParams = scrolledBubble.params;
                                scrolledParams.leftMargin = startMargins[items.indexOf(scrolledBubble)] + ((int) (motionEvent.getRawX() - downX));
                                // maxMargin is this bubble's resting slot, using the holder's item
                                // width for every bubble. minMargin lowers it by however much the
                                // full row overflows the screen, or by 0 if it fits. Example: 6
                                // bubbles of 200px, 4dp = 10px, screen 1080: overflow is 130, so
                                // the last bubble ranges from -120 to 10.
                                int maxMargin = (items.size() - (items.indexOf(scrolledBubble) + 1)) * holder.item.width + BubblesManager.dpToPx(4);
                                int minMargin = maxMargin - Math.max(holder.item.width * items.size() + BubblesManager.dpToPx(4) - BubblesManager.screenWidth, 0);
                                int scrolledLeft = scrolledParams.leftMargin;
                                // When the row fits on screen, min equals max and the bubbles
                                // cannot scroll at all.
                                if (scrolledLeft < minMargin) {
                                    scrolledParams.leftMargin = minMargin;
                                } else if (scrolledLeft > maxMargin) {
                                    scrolledParams.leftMargin = maxMargin;
                                }
                                // The margin was changed in place on the bubble's LayoutParams;
                                // updateViewLayout is what makes the container apply it.
                                holder.manager.bubbleContainer.updateViewLayout((FrameLayout) scrolledBubble.badge.rootView, scrolledParams);
                            } catch (Exception unused2) {
                            }
                        }
                    } else if ((Math.abs(motionEvent.getRawY() - downY) > BubblesManager.dpToPx(10) || isPressed) && !isMoving) {
                        // Pickup branch: reached when the vertical move passes 10dp or a bubble is
                        // already picked up, provided the row is not scrolling. If no bubble was
                        // hit on press, nothing happens.
                        if (selectedIndex != -1) {
                            BubbleState item = (BubbleState) items.get(selectedIndex);
                            // Runs once per gesture, on the first pickup move: it records the
                            // scroll offset, starts a manager animation and notifies the bubble's
                            // dispatcher.
                            if (!isPressed) {
                                isPressed = true;
                                // The last bubble rests at 4dp, so the amount its margin sits
                                // below that is the scroll offset. A row at rest, or one pushed
                                // the other way, gives 0. Example: a last margin of 4dp - 60 gives
                                // 60.
                                maxOffset = Math.max(-(((BubbleState) items.get(items.size() - 1)).params.leftMargin - BubblesManager.dpToPx(4)), 0);
                                BubblesManager manager = holder.manager;
                                new MoveAnimation(manager, false).start();
                                items.indexOf(item);
                                EventDispatcher.cancelPending();
                                ((ChannelHost) item.badge.pending.host).dispatcher.post(null);
                            }
                            // Lower indexes rest farther right, so when the dragged bubble's
                            // margin passes the previous neighbour's, it has crossed that
                            // neighbour. The two swap list positions and the neighbour animates
                            // into the slot the dragged bubble left. Only one swap happens per
                            // move event, so crossing several neighbours takes several events.
                            if (selectedIndex != 0 && item.params.leftMargin > ((BubbleState) items.get(selectedIndex - 1)).params.leftMargin) {
                                BubbleState neighbourBefore = (BubbleState) items.get(selectedIndex - 1);
                                items.set(selectedIndex - 1, item);
                                items.set(selectedIndex, neighbourBefore);
                                BubbleState movedNeighbourBefore = (BubbleState) items.get(selectedIndex);
                                // The target is the slot for the neighbour's new index, shifted by
                                // maxOffset. Example: 4 bubbles of 150px, selectedIndex 2, 4dp =
                                // 12px, maxOffset 0 gives 1 * 150 + 12 = 162.
                                MoveAnimation moveAnimation = new MoveAnimation(holder.manager, neighbourBefore.params.leftMargin, (items.size() - (selectedIndex + 1)) * neighbourBefore.width + BubblesManager.dpToPx(4) - maxOffset, 0, neighbourBefore, 4);
                                moveAnimation.start();
                                // After the swap, movedNeighbourBefore is the neighbour itself.
                                // Storing the animation as its bounceIn makes the scroll branch
                                // wait until the animation ends.
                                movedNeighbourBefore.bounceIn = moveAnimation;
                                selectedIndex--;
                            } else if (selectedIndex != items.size() - 1 && item.params.leftMargin < ((BubbleState) items.get(selectedIndex + 1)).params.leftMargin) {
                                BubbleState neighbourAfter = (BubbleState) items.get(selectedIndex + 1);
                                items.set(selectedIndex + 1, item);
                                items.set(selectedIndex, neighbourAfter);
                                BubbleState movedNeighbourAfter = (BubbleState) items.get(selectedIndex);
                                MoveAnimation moveAnimation = new MoveAnimation(holder.manager, neighbourAfter.params.leftMargin, (items.size() - (selectedIndex + 1)) * neighbourAfter.width + BubblesManager.dpToPx(4) - maxOffset, 0, neighbourAfter, 4);
                                moveAnimation.start();
                                movedNeighbourAfter.bounceIn = moveAnimation;
                                selectedIndex++;
                            }
                            // The move is forwarded to the picked-up bubble after any swap.
                            item.dispatchTouch(motionEvent);
                        }
                    }
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    // If this release handling throws, it returns true at once and skips the final
                    // reset of selectedIndex.
                    try {
                        // Scroll release: every bubble gets a fling sized by an older ring sample
                        // minus the release X, on axis 0.
                        if (isMoving) {
                            isMoving = false;
                            Iterator it3 = items.iterator();
                            while (it3.hasNext()) {
                                BubbleState flungBubble = (BubbleState) it3.next();
                                BubblesManager manager = holder.manager;
                                // The read index is max(count - 5, 0) % 5. Example: after 8
                                // samples written to slots 0, 0, 1, 2, 3, 4, 0, 1, the index is 3,
                                // which holds the fifth sample. With five or fewer samples it
                                // reads slot 0.
                                MoveAnimation slideAnimation = new MoveAnimation(manager, recentPositions[Math.max(BubblesManager.dragThreshold - 5, 0) % 5] - ((int) motionEvent.getRawX()), 0, flungBubble);
                                slideAnimation.start();
                                // Kept on the bubble so the next press can stop it.
                                flungBubble.flingAnimation = slideAnimation;
                            }
                            BubblesManager.dragThreshold = 0;
                        } else if (isPressed) {
                            isPressed = false;
                            BubbleState droppedBubble = (BubbleState) items.get(selectedIndex);
                            boolean droppedOnTarget = droppedBubble.onRemoveTarget;
                            RelativeLayout.LayoutParams droppedParams = droppedBubble.params;
                            int droppedWidth = droppedBubble.width;
                            // Not on the remove target: follow and head animations are stopped so
                            // they cannot pull the bubble elsewhere. The bubble then animates back
                            // to its scrolled slot on X and to the status-bar height on Y, and
                            // draggedIndex records its index.
                            if (!droppedOnTarget) {
                                BubblesManager.draggedIndex = selectedIndex;
                                BubblesManager manager = holder.manager;
                                new MoveAnimation(manager, true).start();
                                manager.animateScale(droppedBubble, false);
                                BubblesManager.stopRunning(droppedBubble.followXAnimation, droppedBubble.followYAnimation, BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation);
                                MoveAnimation slotXAnimation = new MoveAnimation(holder.manager, droppedParams.leftMargin, (items.size() - (selectedIndex + 1)) * droppedWidth + BubblesManager.dpToPx(4) - maxOffset, 0, droppedBubble, 4);
                                slotXAnimation.start();
                                droppedBubble.bounceIn = slotXAnimation;
                                MoveAnimation slotYAnimation = new MoveAnimation(holder.manager, droppedParams.topMargin, BubblesManager.statusBarHeight, 1, droppedBubble, 4);
                                slotYAnimation.start();
                                // Both slot animations are assigned to bounceIn, so it ends up
                                // holding the Y animation, which is the one the scroll branch
                                // waits on.
                                droppedBubble.bounceIn = slotYAnimation;
                                MoveAnimation dropHeadHide = new MoveAnimation(manager);
                                dropHeadHide.start();
                                BubblesManager.headHideAnimation = dropHeadHide;
                                // The drop event carries the bubble's centre (left margin plus
                                // half the width, top margin plus half the height), the group key
                                // and the final index.
                                droppedBubble.badge.pending.send(new DropEvent(droppedWidth / 2 + droppedParams.leftMargin, droppedBubble.height / 2 + droppedParams.topMargin, BubblesManager.activeGroupKey, selectedIndex));
                            } else if (items.size() == 1) {
                                holder.manager.isArranging = true;
                                droppedBubble.dispatchTouch(motionEvent);
                                holder.manager.windowManager.removeView(((OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(BubblesManager.activeGroupKey)).get(0)).view);
                                BubblesManager.groupControllers.remove(Integer.valueOf(BubblesManager.activeGroupKey));
                                BubblesManager.bubbleGroups.remove(Integer.valueOf(BubblesManager.activeGroupKey));
                                BubblesManager.activeGroupKey = -1;
                                BubblesManager.draggedIndex = -1;
                            } else {
                                // Other bubbles remain: bubbles before the dropped one move one
                                // slot toward the origin, into the slots they would have in a list
                                // one shorter. Example: 4 bubbles of 150px, dropped index 2, 4dp =
                                // 12px: index 1 goes from 312 to 162 and index 0 from 462 to 312.
                                new MoveAnimation(holder.manager, true).start();
                                for (int shiftIndex = items.indexOf(droppedBubble) - 1; shiftIndex >= 0; shiftIndex--) {
                                    new MoveAnimation(holder.manager, ((BubbleState) items.get(shiftIndex)).params.leftMargin, (items.size() - (shiftIndex + 2)) * droppedWidth + BubblesManager.dpToPx(4) - maxOffset, 0, (BubbleState) items.get(shiftIndex), 4).start();
                                }
                                droppedBubble.dispatchTouch(motionEvent);
                                // The size is read after the release has been forwarded; the
                                // bubble at the last index then gets a drop event at its centre.
                                BubblesManager.draggedIndex = items.size() - 1;
                                BubbleState last = (BubbleState) items.get(BubblesManager.draggedIndex);
                                RelativeLayout.LayoutParams lastParams = last.params;
                                last.badge.pending.send(new DropEvent(last.width / 2 + lastParams.leftMargin, last.height / 2 + lastParams.topMargin, BubblesManager.activeGroupKey, BubblesManager.draggedIndex));
                            }
                        } else if (selectedIndex != -1 && selectedIndex != BubblesManager.draggedIndex) {
                            BubbleState tappedBubble = (BubbleState) items.get(selectedIndex);
                            holder.manager.animateScale(tappedBubble, false);
                            CountBadgeHolder tappedBadge = tappedBubble.badge;
                            RelativeLayout.LayoutParams tappedParams = tappedBubble.params;
                            tappedBadge.pending.send(new DropEvent(tappedBubble.width / 2 + tappedParams.leftMargin, BubblesManager.centerOffset(tappedParams.topMargin, tappedBubble.height), BubblesManager.activeGroupKey, selectedIndex));
                            BubblesManager.draggedIndex = selectedIndex;
                        } else {
                            if (selectedIndex != -1) {
                                holder.manager.animateScale((BubbleState) items.get(selectedIndex), false);
                                // Arguments are evaluated left to right, so the insert index size
                                // - 1 is computed before remove shrinks the list, and the add
                                // appends. Example: 4 bubbles with index 1 selected: index 3 is
                                // computed, the list drops to 3, and add(3, b) puts the tapped
                                // bubble last, on top of the stack.
                                items.add(items.size() - 1, items.remove(selectedIndex));
                            }
                            BubblesManager manager = holder.manager;
                            manager.isArranging = true;
                            new MoveAnimation(manager, false).start();
                            // Running total of the badge counts from every bubble before the last.
                            int summedCount = 0;
                            Iterator it4 = items.iterator();
                            while (it4.hasNext()) {
                                BubbleState stackBubble = (BubbleState) it4.next();
                                RelativeLayout.LayoutParams stackParams = stackBubble.params;
                                // Bringing each bubble to front in list order leaves the last one
                                // drawn above the rest.
                                stackBubble.badge.rootView.bringToFront();
                                int stackIndex = items.indexOf(stackBubble);
                                int lastStackIndex = items.size() - 1;
                                CountBadgeHolder stackBadge = stackBubble.badge;
                                // Only the last bubble keeps a badge; it collects the counts of the others.
                                if (stackIndex != lastStackIndex) {
                                    summedCount += stackBadge.getCount();
                                    stackBadge.setCount(0);
                                } else {
                                    stackBadge.setCount(stackBadge.getCount() + summedCount);
                                }
                                int fanDirection;
                                // Side test on lastX: on the left half the count text goes to the
                                // end side and the fan direction is -1; on the right half it goes
                                // to the start side and the direction is +1.
                                if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                                    ((FrameLayout.LayoutParams) stackBadge.getCountText().getLayoutParams()).gravity = Gravity.END;
                                    fanDirection = -1;
                                } else {
                                    ((FrameLayout.LayoutParams) stackBadge.getCountText().getLayoutParams()).gravity = Gravity.START;
                                    fanDirection = 1;
                                }
                                // Target X is lastX plus 5dp for each position from the end, times
                                // the direction. Example: 3 bubbles, 5dp = 15px, left half:
                                // indexes 0, 1, 2 go to lastX-30, lastX-15 and lastX.
                                MoveAnimation fanOut = new MoveAnimation(holder.manager, stackParams.leftMargin, (items.size() - (stackIndex + 1)) * BubblesManager.dpToPx(5) * fanDirection + BubblesManager.lastX, 0, stackBubble, 4);
                                fanOut.start();
                                stackBubble.bounceOut = fanOut;
                                // A ScheduledAction built from the bubble's current top, lastY and
                                // index is started and kept as the bubble's settle.
                                ScheduledAction scheduledAction = new ScheduledAction(this, stackParams.topMargin, BubblesManager.lastY, stackBubble, stackIndex);
                                scheduledAction.start();
                                stackBubble.settle = scheduledAction;
                            }
                            // The last bubble becomes the holder's item, and the window's X snaps
                            // to that bubble's left or right edge value according to the same side
                            // test.
                            BubbleState topBubble = (BubbleState) items.get(items.size() - 1);
                            holder.item = topBubble;
                            if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                                holder.params.x = topBubble.leftEdgeX;
                            } else {
                                holder.params.x = topBubble.rightEdgeX;
                            }
                            WindowManager.LayoutParams collapsedParams = holder.params;
                            collapsedParams.y = BubblesManager.lastY;
                            // -2 is WRAP_CONTENT, so the window shrinks to fit the stack.
                            collapsedParams.width = -2;
                            collapsedParams.height = -2;
                            holder.manager.windowManager.updateViewLayout(holder.view, collapsedParams);
                            // This listener is replaced: later touches on the window go to a new
                            // OnTouchDispatcher built with 0 and the holder.
                            holder.view.setOnTouchListener(new OnTouchDispatcher(0, holder));
                            ((ChannelHost) holder.item.badge.getPending().host).dispatcher.post(new DropEvent(BubblesManager.lastX, BubblesManager.lastY, BubblesManager.activeGroupKey, -1));
                            // Clearing the flag and both shared indexes comes after the event is
                            // posted, because that event still reads activeGroupKey.
                            holder.item.onRemoveTarget = false;
                            BubblesManager.draggedIndex = -1;
                            BubblesManager.activeGroupKey = -1;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                    selectedIndex = -1;
                } else {
                    // Any other action code is left unconsumed.
                    return false;
                }
                return true;
            default:
                // Vertical column: vertical drags scroll the column, sideways drags pick up a bubble and reorder it.
                if (motionEvent.getAction() == 0) {
                    // Same press handling as the row, but on Y: top margins are recorded and the
                    // ring is filled with the press Y. There is no try block here, so an exception
                    // reaches the caller.
                    BubblesManager.dragThreshold = 0;
                    startMargins = new int[items.size()];
                    downX = motionEvent.getRawX();
                    downY = motionEvent.getRawY();
                    Arrays.fill(recentPositions, (int) motionEvent.getRawY());
                    Iterator it5 = items.iterator();
                    while (it5.hasNext()) {
                        BubbleState columnBubble = (BubbleState) it5.next();
                        BubblesManager.stopRunning(columnBubble.flingAnimation);
                        RelativeLayout.LayoutParams layoutParams = columnBubble.params;
                        startMargins[items.indexOf(columnBubble)] = layoutParams.topMargin;
                        // The same strict hit test as the row, but the press goes to the bubble's
                        // gestureHandler.
                        if (motionEvent.getRawX() > layoutParams.leftMargin && motionEvent.getRawX() < layoutParams.leftMargin + columnBubble.width && motionEvent.getRawY() > layoutParams.topMargin && motionEvent.getRawY() < layoutParams.topMargin + columnBubble.height) {
                            holder.manager.animateScale(columnBubble, true);
                            selectedIndex = items.indexOf(columnBubble);
                        }
                    }
                    if (selectedIndex != -1) {
                        ((BubbleState) items.get(selectedIndex)).gestureHandler.handleTouch(motionEvent);
                    }
                    // The press is always consumed.
                    return true;
                }
                if (motionEvent.getAction() == 2) {
                    // Here isPressed marks a scroll and isMoving a picked-up bubble. The outer
                    // test holds when the vertical move is still within 10dp and no scroll is
                    // running, or when a bubble is already picked up.
                    if ((Math.abs(motionEvent.getRawY() - downY) <= BubblesManager.dpToPx(10) && !isPressed) || isMoving) {
                        // Returns early when neither threshold has been passed or a scroll is
                        // running. Otherwise a sideways move of more than 10dp picks up the
                        // pressed bubble.
                        if ((Math.abs(motionEvent.getRawX() - downX) <= BubblesManager.dpToPx(10) && !isMoving) || isPressed) {
                            return true;
                        }
                        if (selectedIndex != -1) {
                            BubbleState item = (BubbleState) items.get(selectedIndex);
                            if (!isMoving) {
                                isMoving = true;
                                // The last bubble rests at status-bar height plus 2dp, so the
                                // amount its top sits above that is the scroll offset. Example:
                                // status bar 72px, 2dp = 6px, last top at 18 gives maxOffset 60.
                                maxOffset = Math.max(-(((BubbleState) items.get(items.size() - 1)).params.topMargin - BubblesManager.dpToPx(2) - BubblesManager.statusBarHeight), 0);
                                BubblesManager manager = holder.manager;
                                new MoveAnimation(manager, false).start();
                                items.indexOf(item);
                                EventDispatcher.cancelPending();
                                ((ChannelHost) item.badge.pending.host).dispatcher.post(null);
                            }
                            // Lower indexes rest lower on screen with larger top margins, so
                            // passing the previous neighbour's top swaps the two; only one swap
                            // happens per move event.
                            if (selectedIndex != 0 && item.params.topMargin > ((BubbleState) items.get(selectedIndex - 1)).params.topMargin) {
                                BubbleState neighbourBefore = (BubbleState) items.get(selectedIndex - 1);
                                items.set(selectedIndex - 1, item);
                                items.set(selectedIndex, neighbourBefore);
                                BubbleState movedNeighbourBefore = (BubbleState) items.get(selectedIndex);
                                // The target slot is (size - (index + 1)) heights plus 2dp plus
                                // the status-bar height, minus maxOffset; it is started through
                                // its animator.
                                MoveAnimation moveAnimation = new MoveAnimation(holder.manager, neighbourBefore.params.topMargin, (items.size() - (selectedIndex + 1)) * neighbourBefore.height + BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight - maxOffset, 1, neighbourBefore, 4);
                                moveAnimation.animator.start();
                                movedNeighbourBefore.bounceIn = moveAnimation;
                                selectedIndex--;
                            } else if (selectedIndex != items.size() - 1 && item.params.topMargin < ((BubbleState) items.get(selectedIndex + 1)).params.topMargin) {
                                BubbleState neighbourAfter = (BubbleState) items.get(selectedIndex + 1);
                                items.set(selectedIndex + 1, item);
                                items.set(selectedIndex, neighbourAfter);
                                BubbleState movedNeighbourAfter = (BubbleState) items.get(selectedIndex);
                                MoveAnimation moveAnimation = new MoveAnimation(holder.manager, neighbourAfter.params.topMargin, (items.size() - (selectedIndex + 1)) * neighbourAfter.height + BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight - maxOffset, 1, neighbourAfter, 4);
                                moveAnimation.animator.start();
                                movedNeighbourAfter.bounceIn = moveAnimation;
                                selectedIndex++;
                            }
                            // The move is forwarded to the picked-up bubble after any swap.
                            item.gestureHandler.handleTouch(motionEvent);
                        }
                        return true;
                    }
                    // Scroll path: the vertical move has passed 10dp or a scroll is running, and
                    // no bubble is picked up. Moves are swallowed while slide-in or bounce-in
                    // animations run.
                    for (BubbleState trayBubble : (ArrayList<BubbleState>) items) {
                        if (!BubblesManager.allStopped(new AnimatorHolder[]{trayBubble.slideIn, trayBubble.bounceIn})) {
                            return true;
                        }
                    }
                    // On the first scroll move the pressed bubble shrinks back.
                    if (!isPressed) {
                        isPressed = true;
                        if (selectedIndex != -1) {
                            holder.manager.animateScale((BubbleState) items.get(selectedIndex), false);
                        }
                    }
                    // The same ring indexing as the row, fed with Y samples.
                    recentPositions[Math.max((BubblesManager.dragThreshold - 1) % 5, 0)] = (int) motionEvent.getRawY();
                    BubblesManager.dragThreshold++;
                    // Unlike the row, one try wraps the whole loop, so a failure stops updating
                    // the remaining bubbles for this event.
                    try {
                        Iterator it6 = items.iterator();
                        while (it6.hasNext()) {
                            BubbleState scrolledBubble = (BubbleState) it6.next();
                            RelativeLayout.LayoutParams scrolledParams = scrolledBubble.params;
                            scrolledParams.topMargin = startMargins[items.indexOf(scrolledBubble)] + ((int) (motionEvent.getRawY() - downY));
                            // The resting slot is the status bar plus 2dp plus (size - (index +
                            // 1)) holder heights. The minimum lowers it by however much the column
                            // overflows the screen height, so a column that fits cannot scroll.
                            int offset = (items.size() - (items.indexOf(scrolledBubble) + 1)) * holder.item.height;
                            int maxMargin = BubblesManager.statusBarHeight + BubblesManager.dpToPx(2) + offset;
                            int topInset = BubblesManager.statusBarHeight + BubblesManager.dpToPx(2);
                            int minMargin = maxMargin - Math.max(holder.item.height * items.size() + topInset - BubblesManager.screenHeight, 0);
                            int topMargin = scrolledParams.topMargin;
                            if (topMargin < minMargin) {
                                scrolledParams.topMargin = minMargin;
                            } else if (topMargin > maxMargin) {
                                scrolledParams.topMargin = maxMargin;
                            }
                            holder.manager.bubbleContainer.updateViewLayout((FrameLayout) scrolledBubble.badge.rootView, scrolledParams);
                        }
                    } catch (Exception unused) {
                    }
                } else if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
                    // Scroll release: every bubble flings on axis 1, using the same ring read as
                    // the row.
                    if (isPressed) {
                        isPressed = false;
                        for (BubbleState flungBubble : (ArrayList<BubbleState>) items) {
                            BubblesManager manager = holder.manager;
                            MoveAnimation slideAnimation = new MoveAnimation(manager, recentPositions[Math.max(BubblesManager.dragThreshold - 5, 0) % 5] - ((int) motionEvent.getRawY()), 1, flungBubble);
                            slideAnimation.animator.start();
                            flungBubble.flingAnimation = slideAnimation;
                        }
                        BubblesManager.dragThreshold = 0;
                    } else if (isMoving) {
                        isMoving = false;
                        BubbleState droppedBubble = (BubbleState) items.get(selectedIndex);
                        boolean droppedOnTarget = droppedBubble.onRemoveTarget;
                        int droppedHeight = droppedBubble.height;
                        if (!droppedOnTarget) {
                            BubblesManager.draggedIndex = selectedIndex;
                            BubblesManager manager = holder.manager;
                            new MoveAnimation(manager, true).start();
                            BubblesManager scaleManager = holder.manager;
                            scaleManager.animateScale(droppedBubble, false);
                            BubblesManager.stopRunning(droppedBubble.followXAnimation, droppedBubble.followYAnimation, BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation);
                            RelativeLayout.LayoutParams droppedParams = droppedBubble.params;
                            int leftMargin = droppedParams.leftMargin;
                            int droppedWidth = droppedBubble.width;
                            // The dropped bubble's X is pinned to the right edge: screen width
                            // minus its width minus 2dp. Example: 1080 - 150 - 6 = 924.
                            int pinnedLeft = BubblesManager.screenWidth - droppedWidth - BubblesManager.dpToPx(2);
                            BubblesManager pinManager = holder.manager;
                            MoveAnimation slotXAnimation = new MoveAnimation(pinManager, leftMargin, pinnedLeft, 0, droppedBubble, 4);
                            slotXAnimation.animator.start();
                            droppedBubble.bounceIn = slotXAnimation;
                            int topMargin = droppedParams.topMargin;
                            // Y returns to the slot for its current index in the scrolled column;
                            // as in the row, the Y animation is the one left in bounceIn.
                            int targetTop = (items.size() - (selectedIndex + 1)) * holder.item.height + BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight - maxOffset;
                            MoveAnimation slotYAnimation = new MoveAnimation(holder.manager, topMargin, targetTop, 1, droppedBubble, 4);
                            slotYAnimation.animator.start();
                            droppedBubble.bounceIn = slotYAnimation;
                            MoveAnimation dropHeadHide = new MoveAnimation(scaleManager);
                            dropHeadHide.animator.start();
                            BubblesManager.headHideAnimation = dropHeadHide;
                            // Drop event at the bubble's centre with its group key and index.
                            droppedBubble.badge.pending.send(new DropEvent(droppedWidth / 2 + droppedParams.leftMargin, droppedHeight / 2 + droppedParams.topMargin, BubblesManager.activeGroupKey, selectedIndex));
                        } else if (items.size() != 1) {
                            BubblesManager manager = holder.manager;
                            new MoveAnimation(manager, true).start();
                            for (int shiftIndex = items.indexOf(droppedBubble) - 1; shiftIndex >= 0; shiftIndex--) {
                                int statusInset = BubblesManager.statusBarHeight;
                                int gapPx = BubblesManager.dpToPx(2);
                                BubblesManager slotManager = holder.manager;
                                new MoveAnimation(slotManager, ((BubbleState) items.get(shiftIndex)).params.topMargin, (items.size() - (shiftIndex + 2)) * droppedHeight + gapPx + statusInset - maxOffset, 1, (BubbleState) items.get(shiftIndex), 4).start();
                            }
                            droppedBubble.dispatchTouch(motionEvent);
                            // The last index is read after the release is forwarded, and that
                            // bubble gets the drop event.
                            BubblesManager.draggedIndex = items.size() - 1;
                            BubbleState last = (BubbleState) items.get(BubblesManager.draggedIndex);
                            RelativeLayout.LayoutParams lastParams = last.params;
                            last.badge.pending.send(new DropEvent(last.width / 2 + lastParams.leftMargin, last.height / 2 + lastParams.topMargin, BubblesManager.activeGroupKey, BubblesManager.draggedIndex));
                        } else {
                            // Last bubble removed: the window and both group entries go before the
                            // key is cleared.
                            holder.manager.isArranging = true;
                            droppedBubble.dispatchTouch(motionEvent);
                            holder.manager.windowManager.removeView(((OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(BubblesManager.activeGroupKey)).get(0)).view);
                            BubblesManager.groupControllers.remove(Integer.valueOf(BubblesManager.activeGroupKey));
                            BubblesManager.bubbleGroups.remove(Integer.valueOf(BubblesManager.activeGroupKey));
                            BubblesManager.activeGroupKey = -1;
                            BubblesManager.draggedIndex = -1;
                        }
                    } else if (selectedIndex != -1 && selectedIndex != BubblesManager.draggedIndex) {
                        BubbleState tappedBubble = (BubbleState) items.get(selectedIndex);
                        holder.manager.animateScale(tappedBubble, false);
                        CountBadgeHolder tappedBadge = tappedBubble.badge;
                        RelativeLayout.LayoutParams tappedParams = tappedBubble.params;
                        tappedBadge.pending.send(new DropEvent(tappedBubble.width / 2 + tappedParams.leftMargin, tappedBubble.height / 2 + tappedParams.topMargin, BubblesManager.activeGroupKey, selectedIndex));
                        BubblesManager.draggedIndex = selectedIndex;
                    } else {
                        if (selectedIndex != -1) {
                            holder.manager.animateScale((BubbleState) items.get(selectedIndex), false);
                            // As in the row, the index is evaluated before the removal, so the add
                            // appends.
                            items.add(items.size() - 1, items.remove(selectedIndex));
                        }
                        BubblesManager manager = holder.manager;
                        manager.isArranging = true;
                        new MoveAnimation(manager, false).start();
                        int summedCount = 0;
                        Iterator it7 = items.iterator();
                        while (it7.hasNext()) {
                            BubbleState stackBubble = (BubbleState) it7.next();
                            ((FrameLayout) stackBubble.badge.rootView).bringToFront();
                            int stackIndex = items.indexOf(stackBubble);
                            int lastStackIndex = items.size() - 1;
                            CountBadgeHolder stackBadge = stackBubble.badge;
                            // Only the last bubble keeps a badge; it collects the counts of the others.
                            if (stackIndex != lastStackIndex) {
                                // Counts are read straight from the badge's count field here.
                                summedCount += stackBadge.count;
                                stackBadge.setCount(0);
                            } else {
                                stackBadge.setCount(stackBadge.count + summedCount);
                            }
                            int fanDirection;
                            if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                                ((FrameLayout.LayoutParams) stackBadge.countText.getLayoutParams()).gravity = Gravity.END;
                                fanDirection = -1;
                            } else {
                                ((FrameLayout.LayoutParams) stackBadge.countText.getLayoutParams()).gravity = Gravity.START;
                                fanDirection = 1;
                            }
                            RelativeLayout.LayoutParams stackParams = stackBubble.params;
                            int leftMargin2 = stackParams.leftMargin;
                            // The same fan formula as the row: 5dp for each position from the end,
                            // times the side direction, plus lastX.
                            int targetLeft = (items.size() - (stackIndex + 1)) * BubblesManager.dpToPx(5) * fanDirection + BubblesManager.lastX;
                            BubblesManager fanManager = holder.manager;
                            MoveAnimation fanOut = new MoveAnimation(fanManager, leftMargin2, targetLeft, 0, stackBubble, 4);
                            fanOut.animator.start();
                            stackBubble.bounceOut = fanOut;
                            // The vertical settle is built with an extra trailing 0 and started
                            // through its animator.
                            ScheduledAction scheduledAction = new ScheduledAction(this, stackParams.topMargin, BubblesManager.lastY, stackBubble, stackIndex, 0);
                            scheduledAction.animator.start();
                            stackBubble.settle = scheduledAction;
                        }
                        BubbleState topBubble = (BubbleState) items.get(items.size() - 1);
                        holder.item = topBubble;
                        WindowManager.LayoutParams collapsedParams = holder.params;
                        // The window snaps to the top bubble's left or right edge according to
                        // which half lastX is on.
                        if (BubblesManager.lastX < BubblesManager.screenWidth / 2) {
                            collapsedParams.x = topBubble.leftEdgeX;
                        } else {
                            collapsedParams.x = topBubble.rightEdgeX;
                        }
                        collapsedParams.y = BubblesManager.lastY;
                        collapsedParams.width = -2;
                        collapsedParams.height = -2;
                        View overlayView = holder.view;
                        holder.manager.windowManager.updateViewLayout(overlayView, collapsedParams);
                        // Later touches on this window go to a new OnTouchDispatcher.
                        overlayView.setOnTouchListener(new OnTouchDispatcher(0, holder));
                        ((ChannelHost) holder.item.badge.pending.host).dispatcher.post(new DropEvent(BubblesManager.lastX, BubblesManager.lastY, BubblesManager.activeGroupKey, -1));
                        // These resets come after the post, which still needs activeGroupKey.
                        holder.item.onRemoveTarget = false;
                        BubblesManager.draggedIndex = -1;
                        BubblesManager.activeGroupKey = -1;
                    }
                    // As in the row mode, every release forgets the selected bubble.
                    selectedIndex = -1;
                } else {
                    // Any other action code is left unconsumed.
                    return false;
                }
                return true;
        }
    }
}
