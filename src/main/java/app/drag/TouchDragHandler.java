/*
 * Turns the raw touch stream of one bubble into dragging, snapping onto a remove target, and
 * settling at a screen edge. ACTION_DOWN records the start margins and the raw finger point, and
 * later events place the bubble at the start margin plus the finger delta. ACTION_MOVE starts a
 * drag after 10dp of travel, keeps a five-slot history of positions, moves the bubble and the head
 * window, and snaps onto the head within 100dp. ACTION_UP either removes the bubble or its group
 * or sends it to the left or right edge, judging a fling against an older history slot. Most
 * shared state lives in static BubblesManager fields.
 */
package app.drag;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.bubble.BubbleChatWindow;
import app.bubble.ImageLoadTask;
import app.cutout.BubbleCallback;

public final class TouchDragHandler {
    public final BubbleState item;
    /**
     * Margins captured on ACTION_DOWN; every later position is this value plus the raw finger
     * delta.
     */
    public int startTopMargin;
    public int startLeftMargin;
    /**
     * Raw screen coordinates of the down event, the origin of that delta and of the 10dp drag
     * slop.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Five-slot rings of recent left and top positions. A move writes slot (dragThreshold - 1) % 5
     * and then bumps the counter, and release reads slot (dragThreshold - 5) % 5. With the counter
     * at 12, release reads slot 2, which a move wrote when the counter stood at 8. Math.max keeps
     * both indices at slot 0 while the counter is small.
     */
    public final int[] leftHistory = new int[5];
    public final int[] topHistory = new int[5];

    public TouchDragHandler(BubbleState item) {
        this.item = item;
    }

    public final void handleTouch(MotionEvent event) {
        int activeKey = BubblesManager.activeGroupKey;
        BubbleState state = this.item;
        // While a group is open (activeGroupKey is not -1), bubbles of any other group ignore
        // touches.
        if (activeKey != -1) {
            if (state.index != activeKey) return;
        }

        // Runs before the switch, so the detector sees dragStarted and onRemoveTarget as earlier
        // events left them; on release, dragStarted is cleared only at the end of the release
        // branch.
        state.detector.process(event);

        int action = event.getAction();
        int width = state.width;
        CountBadgeHolder badge = state.badge;
        RelativeLayout.LayoutParams params = state.params;
        int index = state.index;
        BubblesManager bubblesManager = state.host;

        switch (action) {
            // ACTION_UP / ACTION_CANCEL: drop onto the remove target or settle at a screen edge
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // An exception anywhere in the release skips the remaining steps, including the
                // reset of dragStarted.
                try {
                    int groupKey = BubblesManager.activeGroupKey;

                    if (groupKey == -1) {
                        // With no group open, the release flags the host as arranging, which the
                        // restore paths in ReleaseTask and RemoveViewTask check.
                        bubblesManager.isArranging = true;
                    }
                    if (state.onRemoveTarget) {
                        // Every head and bubble animation is stopped before the head hide starts,
                        // so none of them keeps moving the head or the bubble afterwards.
                        AnimatorHolder[] removeStops = new AnimatorHolder[]{BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation, state.snapXAnimation, state.snapYAnimation, state.flingAnimation, state.chainAnimation};
                        BubblesManager.stopRunning(removeStops);
                        RemoveViewTask headHideAfterRemove = new RemoveViewTask(this);
                        headHideAfterRemove.start();
                        // Kept in a static field so that the next drag can stop it before showing
                        // the head again.
                        BubblesManager.headHideAnimation = headHideAfterRemove;
                        // Three removal cases. A non-negative index with no group open removes the
                        // whole group: the window view of its first controller, both map entries,
                        // and each bubble after its callback has been told.
                        if (index >= 0 && BubblesManager.activeGroupKey == -1) {
                            bubblesManager.windowManager.removeView(BubblesManager.groupControllers.get(index).get(0).view);
                            Log.i("ag", "m9943a: remove view if" + BubblesManager.groupControllers.get(index).get(0).view);
                            BubblesManager.groupControllers.remove(index);
                            ArrayList<BubbleState> removedGroup = BubblesManager.bubbleGroups.get(index);

                            for (BubbleState groupBubble : BubblesManager.bubbleGroups.get(index)) {
                                BubbleCallback bubbleCallback = groupBubble.badge.getPending();
                                bubblesManager.indexOfBubble(index, groupBubble);
                                bubbleCallback.onBubbleRemoved();
                                new RemoveAnimation(this, groupBubble, groupBubble, removedGroup).start();
                            }
                            BubblesManager.bubbleGroups.remove(index);
                        } else if (index < 0 && BubblesManager.activeGroupKey == -1) {
                            bubblesManager.windowManager.removeView(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view);
                            Log.i("ag", "m9943a: remove view else" + BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view);
                            BubbleCallback removedCallback = badge.getPending();
                            bubblesManager.indexOfBubble(index, state);
                            removedCallback.onBubbleRemoved();
                            int size = BubblesManager.bubbleGroups.get(index).size();
                            if (size != 1) {
                                BubblesManager.groupControllers.get(index).remove(bubblesManager.indexOfBubble(index, state));
                                BubblesManager.bubbleGroups.get(index).remove(state);
                            } else {
                                BubblesManager.groupControllers.remove(index);
                                BubblesManager.bubbleGroups.remove(index);
                            }
                            new RemoveViewTask(this, state, 1).start();
                        } else {
                            BubbleCallback activeCallback = badge.getPending();
                            bubblesManager.indexOfBubble(index, state);
                            activeCallback.onBubbleRemoved();
                            BubblesManager.bubbleGroups.get(index).remove(state);
                            new RemoveViewTask(this, state, 2).start();
                        }
                        Log.i("ag", "m9943a: remove value = " + index);
                    } else {
                        // Scales the whole group back for a group drag, otherwise only this
                        // bubble.
                        if (index >= 0 && BubblesManager.activeGroupKey == -1) {
                            for (BubbleState releasedBubble : BubblesManager.bubbleGroups.get(index)) {
                                bubblesManager.animateScale(releasedBubble, false);
                            }
                        } else {
                            bubblesManager.animateScale(state, false);
                        }
                        if (state.dragStarted) {
                            AnimatorHolder[] flingStops = new AnimatorHolder[]{state.followXAnimation, state.followYAnimation, BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation};
                            BubblesManager.stopRunning(flingStops);
                            // Fling test on y: the current top is startTopMargin plus the finger
                            // delta, compared with the older ring sample. With startTopMargin 400,
                            // a delta of 250 and a sample of 560, the gap is 90, so if dpToPx(30)
                            // is 60 a vertical fling starts from the sample. Otherwise the
                            // controller window just takes the bubble's top margin.
                            if (Math.abs(this.startTopMargin + ((int) (event.getRawY() - this.downRawY)) - topHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) > BubblesManager.dpToPx(30)) {
                                MoveAnimation verticalFling = new MoveAnimation(bubblesManager, topHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5], state, 1);
                                verticalFling.start();
                                state.flingAnimation = verticalFling;
                            } else if (index >= 0) {
                                BubblesManager.groupControllers.get(index).get(0).params.y = params.topMargin;
                            } else {
                                BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.y = params.topMargin;
                            }
                            int leftAtDown = this.startLeftMargin;
                            // Picks the edge. The bubble goes left when its centre is in the left
                            // half and its x travel since the ring sample, passed through dpToPx,
                            // stays under dpToPx(100). It also goes left when its centre is in the
                            // right half and that travel is below minus dpToPx(100), a strong
                            // swipe left. Any other case goes right, including a centre exactly at
                            // half the screen width.
                            if (BubblesManager.centerOffset(params.leftMargin, width) < BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(leftAtDown + ((int) (event.getRawX() - this.downRawX)) - leftHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) < BubblesManager.dpToPx(100) || BubblesManager.centerOffset(params.leftMargin, width) > BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(leftAtDown + ((int) (event.getRawX() - this.downRawX)) - leftHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) < (-BubblesManager.dpToPx(100))) {
                                // -1 marks the left edge and 1 the right, the same mapping
                                // ACTION_DOWN uses.
                                state.edgeSide = -1;
                                if (index >= 0) {
                                    // The controller window jumps to the edge at once, while the
                                    // bubble itself slides there through the ReleaseTask below.
                                    BubblesManager.groupControllers.get(index).get(0).params.x = state.leftEdgeX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(0).view, BubblesManager.groupControllers.get(index).get(0).params);
                                    for (BubbleState sideBubble : BubblesManager.bubbleGroups.get(index)) {
                                        ((FrameLayout.LayoutParams) sideBubble.badge.getCountText().getLayoutParams()).gravity = Gravity.END;
                                    }
                                } else {
                                    BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.x = state.leftEdgeX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view, BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params);
                                    ((FrameLayout.LayoutParams) badge.getCountText().getLayoutParams()).gravity = Gravity.END;
                                }
                                // The slide starts from the finger position, start plus delta, and
                                // not from the clamped margin, so a finger dragged past the edge
                                // starts the slide beyond it.
                                ReleaseTask settleLeft = new ReleaseTask(this, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)), state.leftEdgeX, state, 0);
                                settleLeft.start();
                                state.slider = settleLeft;
                            } else {
                                state.edgeSide = 1;
                                if (index >= 0) {
                                    BubblesManager.groupControllers.get(index).get(0).params.x = state.rightEdgeX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(0).view, BubblesManager.groupControllers.get(index).get(0).params);
                                    for (BubbleState sideBubble : BubblesManager.bubbleGroups.get(index)) {
                                        ((FrameLayout.LayoutParams) sideBubble.badge.getCountText().getLayoutParams()).gravity = Gravity.START;
                                    }
                                } else {
                                    BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.x = state.rightEdgeX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view, BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params);
                                    ((FrameLayout.LayoutParams) badge.getCountText().getLayoutParams()).gravity = Gravity.START;
                                }
                                ReleaseTask settleRight = new ReleaseTask(this, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)), state.rightEdgeX, state, 1);
                                settleRight.start();
                                state.slider = settleRight;
                            }
                            BubblesManager.stopRunning(new AnimatorHolder[0]);
                            MoveAnimation headHide = new MoveAnimation(bubblesManager);
                            headHide.start();
                            // Stored in the same static field as the removal hide, so the next
                            // drag stops it first.
                            BubblesManager.headHideAnimation = headHide;
                        } else if (index < 0 && bubblesManager.isArranging) {
                            bubblesManager.restoreLayout();
                        }
                    }
                    state.dragStarted = false;
                } catch (Exception ignored) {
                }
                break;
            }
            // ACTION_MOVE: drag the bubble and snap it to or release it from the remove target
            case MotionEvent.ACTION_MOVE: {
                // Drag slop: a move counts only after more than 10dp from the down point on either
                // axis, unless a drag is already under way; smaller moves change nothing.
                if ((java.lang.Math.abs(event.getRawX() - this.downRawX) <= ((float) BubblesManager.dpToPx(10)))) {
                    if (!(java.lang.Math.abs(event.getRawY() - this.downRawY) > ((float) BubblesManager.dpToPx(10)))) {
                        if (!state.dragStarted) {
                            break;
                        }
                    }

                }
                // The first move past the slop starts the drag once. It calls
                // BubbleChatWindow.clearBubbleIndex and collapseTo(null) on the load task's owner
                // before any bubble moves.
                if (!state.dragStarted) {
                    state.dragStarted = true;
                    BubbleCallback startCallback = badge.getPending();

                    bubblesManager.indexOfBubble(index, state);
                    ((ImageLoadTask) startCallback.loadTask).owner.getClass();

                    BubbleChatWindow.clearBubbleIndex();

                    ((ImageLoadTask) startCallback.loadTask).owner.collapseTo(null);
                    // A group drag with no group open gets a chain follower, whose history arrays
                    // hold two ints per bubble, so a group of 3 gets 6 entries in each.
                    if (BubblesManager.draggedIndex == -1 && index >= 0) {
                        state.chainLeftHistory = new int[BubblesManager.bubbleGroups.get(index).size() * 2];
                        state.chainTopHistory = new int[BubblesManager.bubbleGroups.get(index).size() * 2];

                        AnimatorHolder[] chainStops = new AnimatorHolder[]{state.chainAnimation};
                        BubblesManager.stopRunning(chainStops);
                        LoopAnimation chainFollow = new LoopAnimation(bubblesManager, state, state.chainLeftHistory, state.chainTopHistory);
                        chainFollow.start();
                        state.chainAnimation = chainFollow;

                    }
                    // Stops the hide left over from an earlier release, then starts head show
                    // animations on both axes.
                    AnimatorHolder[] headHideStops = new AnimatorHolder[]{BubblesManager.headHideAnimation};
                    BubblesManager.stopRunning(headHideStops);

                    MoveAnimation headShowX = new MoveAnimation(bubblesManager, 0, state, 4);
                    headShowX.start();
                    BubblesManager.headShowXAnimation = headShowX;

                    MoveAnimation headShowY = new MoveAnimation(bubblesManager, 1, state, 4);
                    headShowY.start();
                    BubblesManager.headShowYAnimation = headShowY;
                }

                // Positions go into the ring only while no group is open, but the counter advances
                // on every move past the slop.
                if (BubblesManager.draggedIndex == -1) {
                    leftHistory[Math.max(BubblesManager.dragThreshold - 1, 0) % 5] = this.startLeftMargin + ((int) (event.getRawX() - this.downRawX));
                    topHistory[Math.max(BubblesManager.dragThreshold - 1, 0) % 5] = this.startTopMargin + ((int) (event.getRawY() - this.downRawY));
                }
                BubblesManager.dragThreshold = BubblesManager.dragThreshold + 1;

                // Normal following runs when the bubble is off the remove target, or when it is on
                // it and the finger stays within 120dp of the head centre on both axes. Snapping
                // tests the bubble centre at 100dp, while leaving needs the finger beyond 120dp,
                // so the state does not toggle at a single boundary. Anything else falls through
                // to the unsnap code.
                if (!state.onRemoveTarget || (java.lang.Math.abs(event.getRawY() - ((float) BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight))) < BubblesManager.dpToPx(120) && (java.lang.Math.abs(event.getRawX() - ((float) BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth))) < BubblesManager.dpToPx(120)))) {
                    AnimatorHolder[] followStops = new AnimatorHolder[]{state.followXAnimation, state.snapYAnimation};
                    // Following raw moves is skipped unless both the follow X and snap Y
                    // animations report stopped.
                    if (BubblesManager.allStopped(followStops)) {
                        try {
                            AnimatorHolder[] headMoveStops = new AnimatorHolder[]{BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headHideAnimation, state.snapXAnimation, state.snapYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation};
                            if (BubblesManager.allStopped(headMoveStops)) {
                                WindowManager.LayoutParams layoutParams = bubblesManager.headParams;
                                // The head drifts by one tenth of the bubble's offset from the
                                // screen centre. With a screen width of 1080, a head width of 200
                                // and a bubble centre of 840, x is 540 - 100 + 30 = 470.
                                layoutParams.x = (BubblesManager.screenWidth / 2) - (BubblesManager.headWidth / 2) + (((params.leftMargin + (width / 2)) - (BubblesManager.screenWidth / 2)) / 10);
                                // y sits the smaller of 175dp and 40% of the screen above the
                                // bottom, plus one tenth of the bubble's top. A height of 2000,
                                // dpToPx(175) of 525 and a top of 600 give 2000 - 525 + 60 = 1535.
                                layoutParams.y = (BubblesManager.realScreenHeight - ((int) Math.min(BubblesManager.dpToPx(175), ((float) BubblesManager.realScreenHeight) * 0.4f))) + (params.topMargin / 10);
                                bubblesManager.windowManager.updateViewLayout(bubblesManager.headView.rootView, bubblesManager.headParams);
                            }

                            params.leftMargin = this.startLeftMargin + ((int) (event.getRawX() - this.downRawX));
                            params.topMargin = this.startTopMargin + ((int) (event.getRawY() - this.downRawY));

                            int newLeft = params.leftMargin;
                            // Clamps the left margin to [leftEdgeX, rightEdgeX], the two edge
                            // positions.
                            if (newLeft < state.leftEdgeX) {
                                params.leftMargin = state.leftEdgeX;
                            } else if (newLeft > state.rightEdgeX) {
                                params.leftMargin = state.rightEdgeX;
                            }

                            int newTop = params.topMargin;
                            // Vertical clamp between statusBarHeight and maxY.
                            if (newTop < BubblesManager.statusBarHeight) {
                                params.topMargin = BubblesManager.statusBarHeight;
                            } else if (newTop > state.maxY) {
                                params.topMargin = state.maxY;
                            }

                            bubblesManager.bubbleContainer.updateViewLayout(badge.rootView, params);
                            // Snaps when the bubble centre and head centre are within 100dp of
                            // each other on both axes and the bubble is not already on the target,
                            // so the vibration and the snap run once per entry.
                            if (java.lang.Math.abs(((float) BubblesManager.centerOffset(params.topMargin, state.height)) - ((float) BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight))) < BubblesManager.dpToPx(100)) {
                                if (java.lang.Math.abs(((float) BubblesManager.centerOffset(params.leftMargin, width)) - ((float) BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth))) < BubblesManager.dpToPx(100) && !state.onRemoveTarget) {
                                    state.onRemoveTarget = true;
                                    ((Vibrator) bubblesManager.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                                    bubblesManager.animateScale(null, false);
                                    AnimatorHolder[] snapStops = new AnimatorHolder[]{BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation};
                                    BubblesManager.stopRunning(snapStops);
                                    // The snap targets centre the bubble on the head, less 3dp on
                                    // x and 2dp on y, with statusBarHeight added to y.
                                    MoveAnimation snapX = new MoveAnimation(bubblesManager, params.leftMargin, (BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth) - (width / 2)) - BubblesManager.dpToPx(3), 0, state, 4);
                                    snapX.start();
                                    state.snapXAnimation = snapX;

                                    MoveAnimation snapY = new MoveAnimation(bubblesManager, params.topMargin, ((BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight) - (state.height / 2)) - BubblesManager.dpToPx(2)) + BubblesManager.statusBarHeight, 1, state, 4);
                                    snapY.start();
                                    state.snapYAnimation = snapY;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                }
                // dragged away from the remove target: release the snap
                state.onRemoveTarget = false;
                bubblesManager.animateScale(null, true);
                AnimatorHolder[] unsnapStops = new AnimatorHolder[]{state.snapXAnimation, state.snapYAnimation};
                BubblesManager.stopRunning(unsnapStops);

                MoveAnimation followX = new MoveAnimation(bubblesManager, state.params.leftMargin, this.startLeftMargin, this.downRawX, event, 0, state);
                followX.start();
                state.followXAnimation = followX;

                MoveAnimation followY = new MoveAnimation(bubblesManager, state.params.topMargin, this.startTopMargin, this.downRawY, event, 1, state);
                followY.start();
                state.followYAnimation = followY;

                MoveAnimation headReturnX = new MoveAnimation(bubblesManager, 0, state, 3);
                headReturnX.start();
                BubblesManager.headReturnXAnimation = headReturnX;

                MoveAnimation headReturnY = new MoveAnimation(bubblesManager, 1, state, 3);
                headReturnY.start();
                BubblesManager.headReturnYAnimation = headReturnY;

                break;
            }
            // ACTION_DOWN: remember the start position and prepare the bubbles for dragging
            case MotionEvent.ACTION_DOWN: {
                // Clears arranging and records the origin for the whole gesture; no other code in
                // this class sets these four fields.
                bubblesManager.isArranging = false;
                this.startLeftMargin = params.leftMargin;
                this.startTopMargin = params.topMargin;
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                BubbleCallback downCallback = badge.getPending();


                bubblesManager.indexOfBubble(index, state);

                downCallback.getClass();

                if (BubblesManager.activeGroupKey == -1) {
                    bubblesManager.showBubbles();
                    // The finger delta is zero on the down event itself, so every ring slot starts
                    // at the start margins and an early release sees no travel.
                    Arrays.fill(leftHistory, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)));
                    Arrays.fill(topHistory, this.startTopMargin + ((int) (event.getRawY() - this.downRawY)));
                    if (index >= 0) {
                        // The side is recorded only for group bubbles, whose animations are all
                        // stopped and which are scaled together.
                        state.edgeSide = BubblesManager.centerOffset(params.leftMargin, width) < BubblesManager.screenWidth / 2 ? -1 : 1;
                        for (BubbleState pressedBubble : BubblesManager.bubbleGroups.get(index)) {
                            BubblesManager.stopBubbleAnimations(pressedBubble);
                            bubblesManager.animateScale(pressedBubble, true);
                        }
                    } else {
                        BubblesManager.stopBubbleAnimations(state);
                        bubblesManager.animateScale(state, true);
                    }
                }
                break;
            }
        }
    }
}
