package app.drag;

import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.bubble.BubbleChatWindow;
import app.bubble.ImageLoadTask;
import app.cutout.BubbleCallback;

/**
 * Drives one bubble's drag from down to up: following the finger, snapping onto and off the remove
 * target, and settling at an edge or being removed on release.
 */
public final class TouchDragHandler {
    public final MenuState item;
    public int startTopMargin;
    public int startLeftMargin;
    public float downRawX;
    public float downRawY;
    /**
     * Five-slot ring buffers of recent drag positions, indexed by dragThreshold modulo 5. The up
     * event reads an older slot to see how far the bubble moved over the last few moves.
     */
    public final int[] leftHistory = new int[5];
    public final int[] topHistory = new int[5];

    public TouchDragHandler(MenuState item) {
        this.item = item;
    }

    public final void handleTouch(MotionEvent event) {
        int activeKey = BubblesManager.activeGroupKey;
        MenuState state = this.item;
        if (activeKey != -1) {
            // While a group is active, only bubbles of that group react to touch.
            if (state.index != activeKey) return;
        }

        // The gesture detector sees every event before the drag logic below, so taps are still
        // recognized on the same events.
        state.detector.process(event);

        int action = event.getAction();
        int[] topHistory = this.topHistory;
        int[] leftHistory = this.leftHistory;
        int width = state.width;
        CountBadgeHolder badge = state.badge;
        RelativeLayout.LayoutParams params = state.params;
        int index = state.index;
        BubblesManager bubblesManager = state.host;

        switch (action) {
            // ACTION_UP / ACTION_CANCEL: drop onto the remove target or settle at a screen edge
            case 1:
            case 3: {
                try {
                    int groupKey = BubblesManager.activeGroupKey;

                    if (groupKey == -1) {
                        // Arranging is flagged only when no group is active. The settle and remove
                        // tasks restore the layout only while this flag is set.
                        bubblesManager.isArranging = true;
                    }
                    // Set while the bubble is snapped onto the remove target (see the move case).
                    if (state.visible) {
                        AnimatorHolder[] data = new AnimatorHolder[]{BubblesManager.anchorAnimation, BubblesManager.expandAnimation, BubblesManager.shiftAnimation, BubblesManager.settleAnimation, state.fadeIn, state.fadeOut, state.slideOut, state.listener};
                        bubblesManager.getClass();
                        BubblesManager.stopRunning(data);
                        RemoveViewTask data2 = new RemoveViewTask(this);
                        data2.start();
                        BubblesManager.collapseAnimation = data2;
                        // For a grouped bubble, the whole group goes. Each bubble's cutout is
                        // told, and the group's map entries are dropped only after the loop has
                        // finished walking that group's list.
                        if (index >= 0 && BubblesManager.activeGroupKey == -1) {
                            bubblesManager.windowManager.removeView(BubblesManager.groupControllers.get(index).get(0).view);
                            Log.i("ag", "m9943a: remove view if" + BubblesManager.groupControllers.get(index).get(0).view);
                            BubblesManager.groupControllers.remove(index);
                            ArrayList<MenuState> menuStates = BubblesManager.bubbleGroups.get(index);

                            for (MenuState menuState : BubblesManager.bubbleGroups.get(index)) {
                                BubbleCallback cutoutType = menuState.badge.getPending();
                                bubblesManager.indexOfBubble(index, menuState);
                                cutoutType.onBubbleRemoved();
                                new RemoveAnimation(this, menuState, menuState, menuStates).start();
                            }
                            BubblesManager.bubbleGroups.remove(index);
                        } else if (index < 0 && BubblesManager.activeGroupKey == -1) {
                            bubblesManager.windowManager.removeView(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view);
                            Log.i("ag", "m9943a: remove view else" + BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view);
                            BubbleCallback data3 = badge.getPending();
                            bubblesManager.indexOfBubble(index, state);
                            data3.onBubbleRemoved();
                            int size = BubblesManager.bubbleGroups.get(index).size();
                            // The last bubble takes the whole key with it, so no empty list stays
                            // behind.
                            if (size != 1) {
                                // The controller is removed while the bubble is still in its group
                                // list, so the position lookup still finds it.
                                BubblesManager.groupControllers.get(index).remove(bubblesManager.indexOfBubble(index, state));
                                BubblesManager.bubbleGroups.get(index).remove(state);
                            } else {
                                BubblesManager.groupControllers.remove(index);
                                BubblesManager.bubbleGroups.remove(index);
                            }
                            new RemoveViewTask(this, state, 1).start();
                        } else {
                            // While a group is active, only the bubble's entry in its group list
                            // is dropped here.
                            BubbleCallback cutoutType2 = badge.getPending();
                            bubblesManager.indexOfBubble(index, state);
                            cutoutType2.onBubbleRemoved();
                            BubblesManager.bubbleGroups.get(index).remove(state);
                            new RemoveViewTask(this, state, 2).start();
                        }
                        Log.i("ag", "m9943a: remove value = " + index);
                    } else {
                        if (index >= 0 && BubblesManager.activeGroupKey == -1) {
                            for (MenuState menuState2 : BubblesManager.bubbleGroups.get(index)) {
                                bubblesManager.animateScale(menuState2, false);
                            }
                        } else {
                            bubblesManager.animateScale(state, false);
                        }
                        if (state.hidden) {
                            AnimatorHolder[] stops = new AnimatorHolder[]{state.scaleIn, state.scaleOut, BubblesManager.anchorAnimation, BubblesManager.expandAnimation, BubblesManager.shiftAnimation, BubblesManager.settleAnimation};
                            bubblesManager.getClass();
                            BubblesManager.stopRunning(stops);
                            // The history slot read is the one written a few moves back. For
                            // example, a counter of 12 reads slot 7 % 5 = 2. More than 30 of
                            // vertical travel since then starts a slide; otherwise the controller
                            // keeps the dropped top margin.
                            if (Math.abs(this.startTopMargin + ((int) (event.getRawY() - this.downRawY)) - topHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) > BubblesManager.dpToPx(30)) {
                                MoveAnimation data5 = new MoveAnimation(bubblesManager, topHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5], state, 1);
                                data5.start();
                                state.slideOut = data5;
                            } else if (index >= 0) {
                                BubblesManager.groupControllers.get(index).get(0).params.y = params.topMargin;
                            } else {
                                BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.y = params.topMargin;
                            }
                            int i3 = this.startLeftMargin;
                            // A bubble centered on the left half settles left unless it moved at
                            // least 100 to the right. One on the right half settles left only
                            // after moving more than 100 to the left. A center exactly at the
                            // middle always settles right.
                            if (BubblesManager.centerOffset(params.leftMargin, width) < BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(i3 + ((int) (event.getRawX() - this.downRawX)) - leftHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) < BubblesManager.dpToPx(100) || BubblesManager.centerOffset(params.leftMargin, width) > BubblesManager.screenWidth / 2 && BubblesManager.dpToPx(i3 + ((int) (event.getRawX() - this.downRawX)) - leftHistory[Math.max(BubblesManager.dragThreshold - 5, 0) % 5]) < (-BubblesManager.dpToPx(100))) {
                                // -1 marks the left edge and 1 the right, matching the value set
                                // on down.
                                state.scrollTop = -1;
                                if (index >= 0) {
                                    BubblesManager.groupControllers.get(index).get(0).params.x = state.offsetX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(0).view, BubblesManager.groupControllers.get(index).get(0).params);
                                    for (MenuState menuState3 : BubblesManager.bubbleGroups.get(index)) {
                                        ((FrameLayout.LayoutParams) menuState3.badge.getCountText().getLayoutParams()).gravity = 8388613;
                                    }
                                } else {
                                    BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.x = state.offsetX;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view, BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params);
                                    ((FrameLayout.LayoutParams) badge.getCountText().getLayoutParams()).gravity = 8388613;
                                }
                                // Animates from the finger's final left position to the chosen
                                // edge.
                                ReleaseTask data6 = new ReleaseTask(this, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)), state.offsetX, state, 0);
                                data6.start();
                                state.slider = data6;
                            } else {
                                state.scrollTop = 1;
                                if (index >= 0) {
                                    BubblesManager.groupControllers.get(index).get(0).params.x = state.offsetY;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(0).view, BubblesManager.groupControllers.get(index).get(0).params);
                                    for (MenuState menuState4 : BubblesManager.bubbleGroups.get(index)) {
                                        ((FrameLayout.LayoutParams) menuState4.badge.getCountText().getLayoutParams()).gravity = 8388611;
                                    }
                                } else {
                                    BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params.x = state.offsetY;
                                    bubblesManager.windowManager.updateViewLayout(BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).view, BubblesManager.groupControllers.get(index).get(bubblesManager.indexOfBubble(index, state)).params);
                                    ((FrameLayout.LayoutParams) badge.getCountText().getLayoutParams()).gravity = 8388611;
                                }
                                ReleaseTask data7 = new ReleaseTask(this, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)), state.offsetY, state, 1);
                                data7.start();
                                state.slider = data7;
                            }
                            bubblesManager.getClass();
                            BubblesManager.stopRunning(new AnimatorHolder[0]);
                            MoveAnimation data8 = new MoveAnimation(bubblesManager);
                            data8.start();
                            BubblesManager.collapseAnimation = data8;
                        } else if (index < 0 && bubblesManager.isArranging) {
                            bubblesManager.restoreLayout();
                        }
                    }
                    // Cleared on every up or cancel, so taps are accepted again on the next
                    // gesture.
                    state.hidden = false;
                } catch (Exception ignored) {
                }
                break;
            }
            // ACTION_MOVE: drag the bubble and snap it to or release it from the remove target
            case 2: {
                // Moves within 10dp of the down point on both axes are ignored until the drag has
                // started. After that, every move is handled.
                if ((java.lang.Math.abs(event.getRawX() - this.downRawX) <= ((float) BubblesManager.dpToPx(10)))) {
                    if (!(java.lang.Math.abs(event.getRawY() - this.downRawY) > ((float) BubblesManager.dpToPx(10)))) {
                        if (!state.hidden) {
                            break;
                        }
                    }

                }
                if (!state.hidden) {
                    // The first move past the slop starts the drag. It clears the selected bubble
                    // in the chat window once per drag.
                    state.hidden = true;
                    BubbleCallback cutoutType3 = badge.getPending();
                    int leftMargin = params.leftMargin;

                    bubblesManager.indexOfBubble(index, state);
                    ((ImageLoadTask) cutoutType3.loadTask).owner.getClass();

                    BubbleChatWindow.clearBubbleIndex();

                    ((ImageLoadTask) cutoutType3.loadTask).owner.collapseTo(null);
                    if (BubblesManager.draggedIndex == -1 && index >= 0) {
                        // These arrays hold two ints per bubble in the group, so three bubbles
                        // give length 6.
                        state.savedPos = new int[BubblesManager.bubbleGroups.get(index).size() * 2];
                        state.startPos = new int[BubblesManager.bubbleGroups.get(index).size() * 2];

                        AnimatorHolder[] stops2 = new AnimatorHolder[]{state.listener};
                        bubblesManager.getClass();
                        BubblesManager.stopRunning(stops2);
                        LoopAnimation data9 = new LoopAnimation(bubblesManager, state, state.savedPos, state.startPos);
                        data9.start();
                        state.listener = data9;

                    }
                    AnimatorHolder[] stops3 = new AnimatorHolder[]{BubblesManager.collapseAnimation};
                    bubblesManager.getClass();
                    BubblesManager.stopRunning(stops3);

                    MoveAnimation data10 = new MoveAnimation(bubblesManager, 0, state, 4);
                    data10.start();
                    BubblesManager.anchorAnimation = data10;

                    MoveAnimation data4 = new MoveAnimation(bubblesManager, 1, state, 4);
                    data4.start();
                    BubblesManager.expandAnimation = data4;
                }

                // Positions are recorded only when no bubble is marked dragged. The counter still
                // advances on every move.
                if (BubblesManager.draggedIndex == -1) {
                    leftHistory[Math.max(BubblesManager.dragThreshold - 1, 0) % 5] = this.startLeftMargin + ((int) (event.getRawX() - this.downRawX));
                    topHistory[Math.max(BubblesManager.dragThreshold - 1, 0) % 5] = this.startTopMargin + ((int) (event.getRawY() - this.downRawY));
                }
                BubblesManager.dragThreshold = BubblesManager.dragThreshold + 1;

                // The remove target snaps at 100dp but releases only beyond 120dp on either axis.
                // Small jitter at the edge therefore does not toggle the snap.
                if (!state.visible || (java.lang.Math.abs(event.getRawY() - ((float) BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight))) < BubblesManager.dpToPx(120) && (java.lang.Math.abs(event.getRawX() - ((float) BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth))) < BubblesManager.dpToPx(120)))) {
                    AnimatorHolder[] stops5 = new AnimatorHolder[]{state.scaleIn, state.fadeOut};
                    bubblesManager.getClass();
                    // Moves are ignored while the release animations are still running.
                    if (BubblesManager.allStopped(stops5)) {
                        try {
                            AnimatorHolder[] stops6 = new AnimatorHolder[]{BubblesManager.anchorAnimation, BubblesManager.expandAnimation, BubblesManager.collapseAnimation, state.fadeIn, state.fadeOut, BubblesManager.shiftAnimation, BubblesManager.settleAnimation};
                            bubblesManager.getClass();
                            if (BubblesManager.allStopped(stops6)) {
                                WindowManager.LayoutParams layoutParams = bubblesManager.headParams;
                                // The target follows the bubble by a tenth of its offset from
                                // screen center. With screenWidth 1080, headWidth 200 and a bubble
                                // center at 740, x is 540 - 100 + 20 = 460.
                                layoutParams.x = (BubblesManager.screenWidth / 2) - (BubblesManager.headWidth / 2) + (((params.leftMargin + (width / 2)) - (BubblesManager.screenWidth / 2)) / 10);
                                // The target rests the smaller of 175dp and 40% of the real screen
                                // height above the bottom, nudged down by a tenth of the bubble's
                                // top margin.
                                layoutParams.y = (BubblesManager.realScreenHeight - ((int) Math.min(BubblesManager.dpToPx(175), ((float) BubblesManager.realScreenHeight) * 0.4f))) + (params.topMargin / 10);
                                bubblesManager.windowManager.updateViewLayout(bubblesManager.headView.rootView, bubblesManager.headParams);
                            }

                            params.leftMargin = this.startLeftMargin + ((int) (event.getRawX() - this.downRawX));
                            params.topMargin = this.startTopMargin + ((int) (event.getRawY() - this.downRawY));

                            int newLeft = params.leftMargin;
                            // Clamps the left margin to [offsetX, offsetY], the two edge
                            // positions.
                            if (newLeft < state.offsetX) {
                                params.leftMargin = state.offsetX;
                            } else if (newLeft > state.offsetY) {
                                params.leftMargin = state.offsetY;
                            }

                            int newTop = params.topMargin;
                            // Keeps the bubble below the status bar and no lower than maxY.
                            if (newTop < BubblesManager.statusBarHeight) {
                                params.topMargin = BubblesManager.statusBarHeight;
                            } else if (newTop > state.maxY) {
                                params.topMargin = state.maxY;
                            }

                            bubblesManager.bubbleContainer.updateViewLayout(badge.rootView, params);
                            if (java.lang.Math.abs(((float) BubblesManager.centerOffset(params.topMargin, state.height)) - ((float) BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight))) < BubblesManager.dpToPx(100)) {
                                // Snaps only once per approach, when the centers are within 100dp
                                // on both axes.
                                if (java.lang.Math.abs(((float) BubblesManager.centerOffset(params.leftMargin, width)) - ((float) BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth))) < BubblesManager.dpToPx(100) && !state.visible) {
                                    state.visible = true;
                                    ((Vibrator) bubblesManager.context.getSystemService("vibrator")).vibrate(50);
                                    bubblesManager.animateScale(null, false);
                                    AnimatorHolder[] stops7 = new AnimatorHolder[]{BubblesManager.anchorAnimation, BubblesManager.expandAnimation, BubblesManager.shiftAnimation, BubblesManager.settleAnimation};
                                    bubblesManager.getClass();
                                    BubblesManager.stopRunning(stops7);
                                    MoveAnimation data11 = new MoveAnimation(bubblesManager, params.leftMargin, (BubblesManager.centerOffset(bubblesManager.headParams.x, BubblesManager.headWidth) - (width / 2)) - BubblesManager.dpToPx(3), 0, state, 4);
                                    data11.start();
                                    state.fadeIn = data11;

                                    MoveAnimation data12 = new MoveAnimation(bubblesManager, params.topMargin, ((BubblesManager.centerOffset(bubblesManager.headParams.y, BubblesManager.headHeight) - (state.height / 2)) - BubblesManager.dpToPx(2)) + BubblesManager.statusBarHeight, 1, state, 4);
                                    data12.start();
                                    state.fadeOut = data12;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                }
                // dragged away from the remove target: release the snap
                state.visible = false;
                bubblesManager.animateScale(null, true);
                AnimatorHolder[] stops8 = new AnimatorHolder[]{state.fadeIn, state.fadeOut};
                bubblesManager.getClass();
                BubblesManager.stopRunning(stops8);

                // The bubble animates back under the finger from its snapped position.
                MoveAnimation data13 = new MoveAnimation(bubblesManager, state.params.leftMargin, this.startLeftMargin, this.downRawX, event, 0, state);
                data13.start();
                state.scaleIn = data13;

                MoveAnimation data14 = new MoveAnimation(bubblesManager, state.params.topMargin, this.startTopMargin, this.downRawY, event, 1, state);
                data14.start();
                state.scaleOut = data14;

                MoveAnimation data15 = new MoveAnimation(bubblesManager, 0, state, 3);
                data15.start();
                BubblesManager.shiftAnimation = data15;

                MoveAnimation data16 = new MoveAnimation(bubblesManager, 1, state, 3);
                data16.start();
                BubblesManager.settleAnimation = data16;

                break;
            }
            // ACTION_DOWN: remember the start position and prepare the bubbles for dragging
            case 0: {
                // Each new touch clears the arranging flag. The up event sets it again if needed.
                bubblesManager.isArranging = false;
                this.startLeftMargin = params.leftMargin;
                this.startTopMargin = params.topMargin;
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                BubbleCallback data = badge.getPending();
                int leftMargin = params.leftMargin;
                int topMargin = params.topMargin;


                bubblesManager.indexOfBubble(index, state);

                data.getClass();

                if (BubblesManager.activeGroupKey == -1) {
                    bubblesManager.showBubbles();
                    // At down, the expression equals the start margin, so an up after only a few
                    // moves compares against the start position.
                    Arrays.fill(leftHistory, this.startLeftMargin + ((int) (event.getRawX() - this.downRawX)));
                    Arrays.fill(topHistory, this.startTopMargin + ((int) (event.getRawY() - this.downRawY)));
                    if (index >= 0) {
                        // Records which half the bubble's center starts in: -1 for left, 1 for
                        // right.
                        state.scrollTop = BubblesManager.centerOffset(params.leftMargin, width) < BubblesManager.screenWidth / 2 ? -1 : 1;
                        for (MenuState group : BubblesManager.bubbleGroups.get(index)) {
                            bubblesManager.getClass();
                            BubblesManager.stopBubbleAnimations(group);
                            bubblesManager.animateScale(group, true);
                        }
                    } else {
                        bubblesManager.getClass();
                        BubblesManager.stopBubbleAnimations(state);
                        bubblesManager.animateScale(state, true);
                    }
                }
                break;
            }
        }
    }
}
