/*
 * Keeps the on-screen chat bubbles and the draggable head icon as overlay windows and moves them
 * between stacked, expanded and dragged layouts. Static maps hold the shared state: bubbles per
 * group key in stack order, the overlay windows of each group, and the frame that wraps each
 * floating view. createHead must run first to measure the screen and add the head, the full-screen
 * bubble container and a touch catcher. addBubble, hideBubble, bringActiveToFront and animateScale
 * then change the group lists and badge counts and start animations. applyScrollFraction sets the
 * edge positions that those animations slide bubbles to.
 */
package app.drag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.common.CustomWindow;

import app.bubble.BubbleChatWindow;
import model.DropEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BubblesManager {
  /**
   * Read through getInstance, which throws while it is null, so dpToPx and every layout step that
   * uses it need it set first.
   */
  public static BubblesManager instance;

  public final Context context;

  /*
   * Head icon overlay, initially placed below the visible screen.
   */
  public IconHolder headView;

  /**
   * Bubbles of each group key in stack order. The last element is the bubble that collects the
   * group's badge count and is brought to the front last.
   */
  public static HashMap<Integer, ArrayList<BubbleState>> bubbleGroups;
  /**
   * Overlay windows per group key. A key of zero or more has one window at index 0 shared by the
   * whole stack; a negative key has one window per bubble, at the same index as its bubble in
   * bubbleGroups.
   */
  public static HashMap<Integer, ArrayList<OverlayWindow>> groupControllers;
  public WindowManager windowManager;
  public WindowManager.LayoutParams headParams;
  /**
   * Maps each floating view to the FrameLayout that wraps it inside its own overlay window, so the
   * frame can be updated or removed later.
   */
  public static HashMap<View, FrameLayout> windowViews;

  public static int dragThreshold;

  /*
   * Relative layout container created to hold all the bubbles.
   */
  public RelativeLayout bubbleContainer;

  /**
   * -1 while no group is expanded. addBubble checks this value, and bringActiveToFront sets it
   * back to -1.
   */
  public static int activeGroupKey;
  public BubbleState currentBubble;
  public static View touchCatcher;
  /**
   * Set by indexOfBubble. animateScale gives the white circle to the bubble at this position in
   * the pressed bubble's group.
   */
  public int bubbleIndex;
  public boolean isHidden;
  /**
   * Position of the dragged bubble in the active group, or -1 when nothing is being dragged;
   * animateScale picks its pivot by this.
   */
  public static int draggedIndex;

  public static MoveAnimation headShowXAnimation;
  public static MoveAnimation headShowYAnimation;
  public static MoveAnimation headHideAnimation;
  public static MoveAnimation headReturnXAnimation;
  public static MoveAnimation headReturnYAnimation;

  /**
   * Drop position that bringActiveToFront gathers the active group's stack at.
   */
  public static int lastX;
  public static int lastY;

  public boolean isArranging;

  public static int screenWidth;
  public static int screenHeight;
  public static int realScreenHeight;
  public static int statusBarHeight;
  public static int headWidth;
  public static int headHeight;

  public BubblesManager(Context context) {
    this.context = context;
  }

  /**
   * Returns -1 when the bubble is not in the list, and that -1 is stored as well. A group key with
   * no list makes the get call throw.
   */
  public final int indexOfBubble(int i, BubbleState bubble) {
    this.bubbleIndex = bubbleGroups.get(i).indexOf(bubble);
    Log.i("C0826f", "m9969a: integer value of bubble = " + bubbleGroups.get(i).indexOf(bubble) + "value of i = " + i);
    return bubbleGroups.get(i).indexOf(bubble);
  }

  /**
   * Sizes and screen metrics are stored in static fields here, so they must be set before
   * restoreLayout, addBubble or applyScrollFraction read them.
   */
  public final void createHead() {
    try {
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Point point = new Point();
      windowManager.getDefaultDisplay().getSize(point);
      screenWidth = point.x;
      screenHeight = point.y;
      windowManager.getDefaultDisplay().getRealSize(point);
      realScreenHeight = point.y;
      // Looks up the platform status bar height resource by name; the expanded-row and column
      // layouts in addBubble start below it.
      int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
      headView = new IconHolder();
      // Width and height of -2 let the head window wrap its content.
      headParams = new WindowManager.LayoutParams(-2, -2, 2038, 536, -3);
      headParams.gravity = Gravity.TOP | Gravity.START;
      headView.icon.measure(screenWidth, screenHeight);
      // Head size is 1.2 times the measured icon plus 10dp, leaving room for the 1.2 scale in
      // animateScale. A 100 px icon at density 2 gives 20 + 120 = 140 px.
      headWidth = (int) (((float) dpToPx(10)) + (((float) headView.icon.getMeasuredWidth()) * 1.2f));
      headHeight = (int) (((float) dpToPx(10)) + (((float) headView.icon.getMeasuredHeight()) * 1.2f));
      ((FrameLayout) headView.rootView).setMinimumWidth(headWidth);
      ((FrameLayout) headView.rootView).setMinimumHeight(headHeight);
      // Centres the head horizontally and puts it 200 px below the bottom of the screen.
      headParams.x = (screenWidth - headWidth) / 2;
      headParams.y = screenHeight + 200;
      windowManager.addView((FrameLayout) headView.rootView, headParams);
      // Removing the earlier container keeps repeated createHead calls from stacking full-screen
      // containers.
      if (bubbleContainer != null) {
        windowManager.removeView(bubbleContainer);
      }
      bubbleContainer = new RelativeLayout(context);
      Log.i("C0826f", "m9964C: created");
      // The container spans the full width and the real display height, which includes system
      // bars, so bubbles can be placed anywhere on it.
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, realScreenHeight, 2038, 792, -3);
      layoutParams.gravity = Gravity.TOP | Gravity.START;
      windowManager.addView(bubbleContainer, layoutParams);
      // isArranging is set before restoreLayout re-attaches the ghost layouts and posts its tasks.
      isArranging = true;
      restoreLayout();
      // Likewise the catcher of an earlier createHead is removed before the new one is added.
      if (touchCatcher != null) {
        windowManager.removeView(touchCatcher);
      }
      // The catcher window is sized 0 by 0 and placed at the top-left corner.
      touchCatcher = new View(context);
      WindowManager.LayoutParams touchParams = new WindowManager.LayoutParams(0, 0, 2038, 24, -3);
      touchParams.gravity = Gravity.TOP | Gravity.START;
      windowManager.addView(touchCatcher, touchParams);
    } catch (Exception e) {
      // A refused window or any other failure reaches the caller instead of leaving the head,
      // container or catcher silently missing.
      throw e;
    }
  }

  /**
   * Re-attaches the ghost bubble and badge count layouts to their overlay windows.
   */
  public final void restoreLayout() {
    // With no groups, only a PostLayoutTask with mode 1 is posted. Otherwise each group's ghost
    // layouts are rebuilt from its bubbles.
    isHidden = false;
    if (groupControllers.size() != 0) {
      // A one-element array lets every posted ShowViewTask share the same counter. The tasks get
      // the array itself, not a copy of the value, so they see the increments made after they were
      // posted.
      int[] postIndex = {0};
      for (Map.Entry<Integer, ArrayList<OverlayWindow>> next : groupControllers.entrySet()) {
        // Stacked groups, with a key of zero or more, put every bubble's ghost into the single
        // window at index 0, fanned out sideways.
        if (next.getKey() >= 0) {
          next.getValue().get(0).view.removeAllViews();
          for (BubbleState bubble : bubbleGroups.get(next.getKey())) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            int indexOfBubble = bubbleGroups.get(next.getKey()).indexOf(bubble);
            int direction;
            // Bubbles on the left half of the screen fan their ghosts to the left with the count
            // on the end side, and right-half bubbles the other way.
            if (bubble.params.leftMargin < screenWidth / 2) {
              ((FrameLayout.LayoutParams) bubble.badge.ghostCount.getLayoutParams()).gravity = Gravity.END;
              direction = -1;
            } else {
              ((FrameLayout.LayoutParams) bubble.badge.ghostCount.getLayoutParams()).gravity = Gravity.START;
              direction = 1;
            }
            // Each bubble is offset 5dp for every bubble after it. In a left-side group of three,
            // index 0 gets -10dp, index 1 gets -5dp and the last gets 0.
            int bubblesAfter = bubbleGroups.get(next.getKey()).size() - (indexOfBubble + 1);
            layoutParams.leftMargin = ((dpToPx(5) * bubblesAfter) * direction);
            next.getValue().get(0).view.addView(bubble.badge.ghostLayout, layoutParams);
            bubbleContainer.post(new ShowViewTask(BubblesManager.this, bubble, postIndex, 0));
          }
        } else {
          //  creating ghost bubble and badgeCount using the data of the real bubble.
          for (int position = next.getValue().size() - 1; position >= 0; position--) {
            OverlayWindow overlayWindow = next.getValue().get(position);
            overlayWindow.view.removeAllViews();
            // The window's position in its list picks the bubble at the same position, which
            // relies on both lists being appended together in addBubble.
            BubbleState bubble = bubbleGroups.get(next.getKey()).get(next.getValue().indexOf(overlayWindow));
            ((FrameLayout.LayoutParams) bubble.badge.ghostCount.getLayoutParams()).gravity = bubble.params.leftMargin < screenWidth / 2 ? Gravity.END : Gravity.START;
            FrameLayout layout1 = bubble.badge.ghostLayout;
            overlayWindow.view.addView(layout1);
            bubbleContainer.post(new ShowViewTask(BubblesManager.this, bubble, postIndex, 1));
          }
        }
        // Counts groups, not bubbles, so all bubbles of one group share one postIndex value.
        postIndex[0]++;
      }
      return;
    }
    // Mode 1 is posted when there are no group windows at all; showBubbles posts mode 0.
    bubbleContainer.post(new PostLayoutTask(BubblesManager.this, 1));
  }

  /**
   * Shows the bubble container and resets the bubble icons.
   */
  public final void showBubbles() {
    try {
      // Any exception below is swallowed, so a partly reset set of icons can remain.
      isHidden = true;
      for (Map.Entry<Integer, ArrayList<BubbleState>> next : bubbleGroups.entrySet()) {
        for (BubbleState bubble : next.getValue()) {
          View view = bubble.badge.icon;
          view.setBackgroundResource(android.R.color.transparent);
          view.setAlpha(1.0f);
        }
      }
      bubbleContainer.setVisibility(View.VISIBLE);
      // Posting defers the layout task until after the visibility change has been queued on the
      // container.
      bubbleContainer.post(new PostLayoutTask(BubblesManager.this, 0));
    } catch (Exception e) {
    }
  }

  /**
   * Makes a bubble for the badge and puts it in one of three places. A new key gets its own
   * window. An existing key of zero or more joins that stack, or the expanded row or column while
   * a group is open. An existing negative key gets a new window below its last bubble.
   */
  public final void addBubble(int newGroupKey, CountBadgeHolder badgeCount) {
    RelativeLayout.LayoutParams layoutParams;
    try {
      showBubbles();
      layoutParams = new RelativeLayout.LayoutParams(-2, -2);
      BubbleState bubble = new BubbleState(this, badgeCount, layoutParams, newGroupKey);
      // A key not yet in bubbleGroups creates the group, its first window and its lists, then
      // returns.
      if (!bubbleGroups.containsKey(newGroupKey)) {
        RelativeLayout layout = new RelativeLayout(context);
        WindowManager.LayoutParams groupWindowParams = new WindowManager.LayoutParams(-2, -2, 2038, 776, -3);
        groupWindowParams.gravity = Gravity.TOP | Gravity.START;
        // Places the new group below the last bubble of the first group the map's iterator yields,
        // on that bubble's side, 5dp lower.
        if (bubbleGroups.size() != 0) {
          Iterator<Map.Entry<Integer, ArrayList<BubbleState>>> it = bubbleGroups.entrySet().iterator();
          if (it.hasNext()) {
            Map.Entry<Integer, ArrayList<BubbleState>> next = it.next();
            BubbleState lastAdded = next.getValue().get(next.getValue().size() - 1);
            groupWindowParams.y = layoutParams.topMargin = lastAdded.params.topMargin + lastAdded.height + dpToPx(5);
            if (lastAdded.params.leftMargin < screenWidth / 2) {
              groupWindowParams.x = bubble.leftEdgeX;
              bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
              windowManager.addView(layout, groupWindowParams);
              ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.END;
              ScheduledUpdate scheduledUpdate = new ScheduledUpdate(BubblesManager.this, (-DimensionUtils.DEFAULT_SIZE), bubble.leftEdgeX, bubble, 4);
              scheduledUpdate.animator.start();
              bubble.slideIn = scheduledUpdate;
            } else {
              // rightEdgeX holds the x position of the right edge, as set in applyScrollFraction, so
              // it is used as an x coordinate here.
              groupWindowParams.x = bubble.rightEdgeX;
              bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
              windowManager.addView(layout, groupWindowParams);
              ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.START;
              ScheduledUpdate scheduledUpdate1 = new ScheduledUpdate(BubblesManager.this, (DimensionUtils.DEFAULT_SIZE + screenWidth), bubble.rightEdgeX, bubble, 5);
              scheduledUpdate1.animator.start();
              bubble.slideIn = scheduledUpdate1;
            }
          }
        } else {
          // The first group of all starts one eighth of the way down the screen and slides in from
          // beyond the right edge.
          groupWindowParams.y = layoutParams.topMargin = screenHeight / 8;
          groupWindowParams.x = bubble.rightEdgeX;
          bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
          windowManager.addView(layout, groupWindowParams);
          ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.START;
          ScheduledUpdate scheduledUpdate2 = new ScheduledUpdate(BubblesManager.this, (DimensionUtils.DEFAULT_SIZE + screenWidth), bubble.rightEdgeX, bubble, 6);
          scheduledUpdate2.animator.start();
          bubble.slideIn = scheduledUpdate2;
        }
        // Both maps get the new key together, with the window at index 0 and the bubble at index 0
        // matching.
        groupControllers.put(newGroupKey, new ArrayList<>());
        groupControllers.get(newGroupKey).add(new OverlayWindow(BubblesManager.this, bubble, groupWindowParams, layout));
        bubbleGroups.put(newGroupKey, new ArrayList<>());
        bubbleGroups.get(newGroupKey).add(bubble);
        return;
      } else if (newGroupKey >= 0) {
        // Collapsed stack: the new bubble takes the top of the stack's last bubble and becomes its
        // new last element.
        if (activeGroupKey == -1) {
          BubbleState lastInGroup = bubbleGroups.get(newGroupKey).get(bubbleGroups.get(newGroupKey).size() - 1);
          layoutParams.topMargin = lastInGroup.params.topMargin;
          bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
          // The side is chosen by the last bubble's centre against the middle of the screen.
          if (lastInGroup.params.leftMargin + (lastInGroup.width / 2) < screenWidth / 2) {
            int movedCount = 0;
            ArrayList<BubbleState> group = bubbleGroups.get(newGroupKey);
            Iterator<BubbleState> iterator = group.iterator();
            while (iterator.hasNext()) {
              BubbleState groupBubble = iterator.next();
              int indexOfBubble = group.indexOf(groupBubble);
              // Counts of all older bubbles are gathered and zeroed so the new top bubble shows
              // the group total.
              movedCount += groupBubble.badge.count;
              groupBubble.badge.setCount(0);
              stopBubbleAnimations(groupBubble);
              int dynamicOffset = groupBubble.params.leftMargin;
              // Older bubbles sit further off the edge the lower they are. In a group of two,
              // index 0 moves to leftEdgeX - 10dp and index 1 to leftEdgeX - 5dp, while the new
              // bubble slides in to leftEdgeX.
              int finalPosition =
                  groupBubble.leftEdgeX - (group.size() - indexOfBubble) * dpToPx(5);
              MoveAnimation moveAnimation = new MoveAnimation(BubblesManager.this, dynamicOffset, finalPosition, 0, groupBubble, 3);
              moveAnimation.start();
              groupBubble.bounceIn = moveAnimation;
            }
            badgeCount.setCount(badgeCount.count + movedCount);
            ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.END;
            ScheduledUpdate animateBubble = new ScheduledUpdate(BubblesManager.this, -DimensionUtils.DEFAULT_SIZE, bubble.leftEdgeX, bubble, 0);
            animateBubble.start();
            bubble.slideIn = animateBubble;
          } else {
            int movedCount2 = 0;
            ArrayList<BubbleState> group = bubbleGroups.get(newGroupKey);
            Iterator<BubbleState> iterator = group.iterator();
            while (iterator.hasNext()) {
              BubbleState groupBubble = iterator.next();
              int indexOfBubble = group.indexOf(groupBubble);
              movedCount2 += groupBubble.badge.count;
              groupBubble.badge.setCount(0);
              stopBubbleAnimations(groupBubble);
              int dynamicOffset2 = groupBubble.params.leftMargin;
              int finalPosition2 = (group.size() - indexOfBubble) * dpToPx(5) + groupBubble.rightEdgeX;
              MoveAnimation moveAnimation = new MoveAnimation(BubblesManager.this, dynamicOffset2, finalPosition2, 0, groupBubble, 3);
              moveAnimation.start();
              groupBubble.bounceIn = moveAnimation;
            }
            badgeCount.setCount(badgeCount.count + movedCount2);
            ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.START;
            stopBubbleAnimations(bubble);
            ScheduledUpdate slideToRight = new ScheduledUpdate(BubblesManager.this, (DimensionUtils.DEFAULT_SIZE + screenWidth), bubble.rightEdgeX, bubble, 1);
            slideToRight.start();
            bubble.slideIn = slideToRight;
          }
        } else {
          // Portrait lays the expanded group out as a row under the status bar; landscape lays it
          // out as a column at the right edge.
          if (screenHeight > screenWidth) {
            layoutParams.topMargin = statusBarHeight;
            bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
            // While a group is expanded, the existing bubbles of the active group are laid out
            // again, not those of group newGroupKey.
            ArrayList<BubbleState> rowGroup = bubbleGroups.get(activeGroupKey);
            for (BubbleState rowBubble : rowGroup) {
              int index = rowGroup.indexOf(rowBubble);
              int dynamicOffset3 = rowBubble.params.leftMargin;
              // Each bubble moves one bubble width right per slot, minus how far the last bubble
              // was scrolled left past 4dp. With width 100, 4dp = 10 px and the last bubble at
              // leftMargin 10, a two-bubble row ends at 210 and 110. The new bubble then lands at
              // 10.
              int finalPosition3 = (rowGroup.size() - index) * rowBubble.width + dpToPx(4) - Math.max(-(rowGroup.get(rowGroup.size() - 1).params.leftMargin - dpToPx(4)), 0);
              MoveAnimation moveAnimation = new MoveAnimation(BubblesManager.this, dynamicOffset3, finalPosition3, 0, rowBubble, 4);
              moveAnimation.start();
              rowBubble.bounceIn = moveAnimation;
            }
            // The same scroll shift is subtracted so the new bubble slides in from off the left
            // edge to the first slot without breaking the row's spacing.
            int startPosition = -DimensionUtils.DEFAULT_SIZE - Math.max(-(rowGroup.get(rowGroup.size() - 1).params.leftMargin - dpToPx(4)), 0);
            int endPosition = dpToPx(4) - Math.max(-(rowGroup.get(rowGroup.size() - 1).params.leftMargin - dpToPx(4)), 0);
            MoveAnimation slideAnimation = new MoveAnimation(BubblesManager.this, startPosition, endPosition, 0, bubble, 4);
            slideAnimation.start();
            bubble.slideIn = slideAnimation;
          } else {
            // The column sits 4dp from the right edge. Bubbles are stacked downward using the new
            // bubble's height as the step.
            layoutParams.leftMargin = screenWidth - bubble.width - dpToPx(4);
            bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
            ArrayList<BubbleState> columnGroup = bubbleGroups.get(activeGroupKey);
            for (BubbleState columnBubble : columnGroup) {
              int index2 = columnGroup.indexOf(columnBubble);
              int dynamicOffset4 = columnBubble.params.topMargin;
              int stackOffset = (columnGroup.size() - index2) * bubble.height;
              // Mirrors the row formula on the vertical axis, measured from the status bar plus
              // 2dp.
              int finalPosition4 = statusBarHeight + dpToPx(2) + stackOffset - Math.max(-(columnGroup.get(columnGroup.size() - 1).params.topMargin - dpToPx(2) - statusBarHeight), 0);
              MoveAnimation moveAnimation = new MoveAnimation(BubblesManager.this, dynamicOffset4, finalPosition4, 1, columnBubble, 4);
              moveAnimation.start();
              columnBubble.bounceIn = moveAnimation;
            }
            int startPosition = -DimensionUtils.DEFAULT_SIZE - Math.max(-(columnGroup.get(columnGroup.size() - 1).params.topMargin - (statusBarHeight + dpToPx(2))), 0);
            int endPosition = statusBarHeight + dpToPx(2) - Math.max(-(columnGroup.get(columnGroup.size() - 1).params.topMargin - (statusBarHeight + dpToPx(2))), 0);
            MoveAnimation slideAnimation = new MoveAnimation(BubblesManager.this, startPosition, endPosition, 1, bubble, 4);
            slideAnimation.start();
            bubble.slideIn = slideAnimation;
          }
        }
        // The new bubble is appended to group newGroupKey even when the row or column laid out
        // above belongs to activeGroupKey. The shared window's item is pointed at the new bubble.
        bubbleGroups.get(newGroupKey).add(bubble);
        groupControllers.get(newGroupKey).get(0).item = bubble;
        return;
      } else {
        WindowManager.LayoutParams bubbleWindowParams;
        RelativeLayout bubbleWindow = new RelativeLayout(context);
        bubbleWindowParams = new WindowManager.LayoutParams(-2, -2, 2038, 776, -3);
        bubbleWindowParams.gravity = Gravity.TOP | Gravity.START;
        // Negative keys get one window per bubble, placed from the group's current last bubble.
        BubbleState lastInWindowList = bubbleGroups.get(newGroupKey).get(bubbleGroups.get(newGroupKey).size() - 1);
        // Each new window is placed from the last bubble's top plus its height, minus 5dp.
        bubbleWindowParams.y = layoutParams.topMargin = lastInWindowList.params.topMargin + lastInWindowList.height - dpToPx(5);
        if (lastInWindowList.params.leftMargin < screenWidth / 2) {
          bubbleWindowParams.x = bubble.leftEdgeX;
          bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
          windowManager.addView(bubbleWindow, bubbleWindowParams);
          ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.END;
          ScheduledUpdate animateBubble2 = new ScheduledUpdate(BubblesManager.this, (-DimensionUtils.DEFAULT_SIZE), bubble.leftEdgeX, bubble, 2);
          animateBubble2.start();
          bubble.slideIn = animateBubble2;
        } else {
          bubbleWindowParams.x = bubble.rightEdgeX;
          bubbleContainer.addView((FrameLayout) badgeCount.rootView, layoutParams);
          windowManager.addView(bubbleWindow, bubbleWindowParams);
          ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.START;
          ScheduledUpdate animateBubble3 = new ScheduledUpdate(BubblesManager.this, (DimensionUtils.DEFAULT_SIZE + screenWidth), bubble.rightEdgeX, bubble, 3);
          animateBubble3.start();
          bubble.slideIn = animateBubble3;
        }
        bubbleGroups.get(newGroupKey).add(bubble);
        groupControllers.get(newGroupKey).add(new OverlayWindow(BubblesManager.this, bubble, bubbleWindowParams, bubbleWindow));
      }
    } catch (Exception e) {
      // Exceptions are printed. A bubble that did not reach its group, e.g. because its window was
      // refused, is taken off the container again; windows added before the failure stay.
      e.printStackTrace();
      ArrayList<BubbleState> group = bubbleGroups.get(newGroupKey);
      if (group == null || group.isEmpty() || group.get(group.size() - 1).badge != badgeCount) bubbleContainer.removeView((FrameLayout) badgeCount.rootView);
    }
  }

  /**
   * The view is detached from its frame and the frame removed from the window manager before the
   * map entry is dropped, because both steps look the frame up through the map.
   */
  public final void removeWindowView(View view) {
    if (windowViews.containsKey(view)) {
      windowViews.get(view).removeView(view);
      windowManager.removeView(windowViews.get(view));
      windowViews.remove(view);
    }
  }

  /**
   * Clears the badge counts of the given bubble and moves the group's count to its last bubble.
   */
  public final void hideBubble(CountBadgeHolder badgeCount) {
    // Finds the bubble whose badge equals the given one. If several match, the last one found
    // wins; with no match nothing changes.
    ArrayList<BubbleState> groupBubbles = null;
    BubbleState bubble = null;
    for (Map.Entry<Integer, ArrayList<BubbleState>> next : bubbleGroups.entrySet()) {
      for (BubbleState candidate : next.getValue()) {
        if (candidate.badge.equals(badgeCount)) {
          groupBubbles = next.getValue();
          bubble = candidate;
        }
      }
    }
    if (groupBubbles != null) {
      CountBadgeHolder badge = bubble.badge;
      TextView ghostLabel = badge.ghostCount;
      TextView shownLabel = badge.countText;
      // Both labels are emptied and shrunk to zero size so they take no space until setCount is
      // used again.
      shownLabel.setText("");
      shownLabel.setBackgroundResource(0);
      shownLabel.getLayoutParams().width = 0;
      shownLabel.getLayoutParams().height = 0;
      ghostLabel.setText("");
      ghostLabel.setBackgroundResource(0);
      ghostLabel.getLayoutParams().width = 0;
      ghostLabel.getLayoutParams().height = 0;
      badge.count = 0;
      // Counts are only regrouped for a stacked group of more than one bubble while no group is
      // expanded.
      if (bubble.index >= 0 && BubblesManager.activeGroupKey == -1 && groupBubbles.size() != 1) {
        int total = 0;
        Iterator<BubbleState> iterator = groupBubbles.iterator();
        while (iterator.hasNext()) {
          // The currentBubble field doubles as the loop variable, so it is left pointing at the
          // group's last bubble.
          currentBubble = iterator.next();
          if (groupBubbles.indexOf(currentBubble) != groupBubbles.size() - 1) {
            total += currentBubble.badge.count;
            currentBubble.badge.setCount(0);
          } else {
            currentBubble.badge.setCount(currentBubble.badge.count + total);
          }
        }
      }
    }
  }

  /**
   * Adds the given view to a new overlay.
   */
  public final void addWindowView(LinearLayout view, WindowManager.LayoutParams params) {
    try {
      // A view already in the map is ignored, so adding the same view twice creates only one
      // window.
      if (!windowViews.containsKey(view)) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setClipChildren(false);
        frameLayout.addView(view);
        // The frame is recorded before the window manager call so the catch block can find and
        // undo it.
        windowViews.put(view, frameLayout);
        Log.e("C0826f", "m10026a: dekh idhar se kuch to layout create karne ka scene hai");
        windowManager.addView(frameLayout, params);
      }
    } catch (Exception e) {
      // A frame the window manager refused is not kept, so the view can be added again later.
      if (windowViews.containsKey(view)) windowViews.remove(view).removeView(view);
    }
  }

  /**
   * Updates the layoutParams of the given view.
   */
  public final void updateWindowLayout(CustomWindow view, WindowManager.LayoutParams params) {
    // The new params go to the wrapping frame, which is the view the window manager holds. Views
    // never passed to addWindowView are ignored.
    if (windowViews.containsKey(view)) {
      Log.i("C0826f", "m10030b: update layout");
      windowManager.updateViewLayout(windowViews.get(view), params);
    }
  }

  /**
   * Collapses the expanded group back into a stack at lastX, lastY, ends the drag and returns a
   * DropEvent carrying the group key that was active.
   */
  public final DropEvent bringActiveToFront() {
    try {
      isArranging = true;
      new MoveAnimation(BubblesManager.this, false).start();
      ArrayList<BubbleState> groupBubbles = bubbleGroups.get(BubblesManager.activeGroupKey);
      // The index size-1 is evaluated before the remove, so the dragged bubble is appended at the
      // end. [A,B,C] with draggedIndex 0 becomes [B,C,A], and the dragged bubble becomes the
      // stack's top.
      groupBubbles.add(groupBubbles.size() - 1, groupBubbles.remove(draggedIndex));
      int finalPos = 0;
      for (BubbleState stackBubble : groupBubbles) {
        RelativeLayout.LayoutParams layoutParams = stackBubble.params;
        ((FrameLayout) stackBubble.badge.rootView).bringToFront();
        int indexOf = groupBubbles.indexOf(stackBubble);
        int size = groupBubbles.size() - 1;
        CountBadgeHolder badgeCount = stackBubble.badge;
        // Counts of every bubble but the last are moved onto the last one, as in hideBubble.
        if (indexOf != size) {
          finalPos += badgeCount.count;
          badgeCount.setCount(0);
        } else {
          badgeCount.setCount(badgeCount.count + finalPos);
        }
        int direction;
        if (lastX < screenWidth / 2) {
          ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.END;
          direction = -1;
        } else {
          ((FrameLayout.LayoutParams) badgeCount.countText.getLayoutParams()).gravity = Gravity.START;
          direction = 1;
        }
        int startX = layoutParams.leftMargin;
        // Bubbles fan out 5dp apart from lastX, away from the nearer edge. With three bubbles on
        // the left, index 0 goes to lastX - 10dp and the last to lastX.
        int targetX = (bubbleGroups.get(BubblesManager.activeGroupKey).size() - (indexOf + 1)) * dpToPx(5) * direction + lastX;
        MoveAnimation animateFor = new MoveAnimation(BubblesManager.this, startX, targetX, 0, stackBubble, 4);
        animateFor.animator.start();
        stackBubble.bounceOut = animateFor;
        int startY = layoutParams.topMargin;
        int targetY = lastY;
        // The vertical move to lastY gets the bubble's index, which is passed to ScheduledAction
        // along with the positions.
        ScheduledAction settleY = new ScheduledAction(this, startY, targetY, stackBubble, indexOf);
        settleY.animator.start();
        stackBubble.settle = settleY;
      }
      // The group's shared window is moved to the edge position of the first bubble on the drop
      // side and to lastY, with width and height of -2 so it wraps its content.
      OverlayWindow overlayWindow = groupControllers.get(BubblesManager.activeGroupKey).get(0);
      if (lastX < screenWidth / 2) {
        overlayWindow.params.x = groupBubbles.get(0).leftEdgeX;
      } else {
        overlayWindow.params.x = groupBubbles.get(0).rightEdgeX;
      }
      WindowManager.LayoutParams previousParams = overlayWindow.params;
      View view = overlayWindow.view;
      previousParams.y = lastY;
      previousParams.width = -2;
      previousParams.height = -2;
      windowManager.updateViewLayout(view, previousParams);
      overlayWindow.item = groupBubbles.get(groupBubbles.size() - 1);
      // The window's item is the new top bubble, and its touch handling is replaced with a fresh
      // dispatcher for this window.
      view.setOnTouchListener(new OnTouchDispatcher(0, overlayWindow));
      // Both markers are reset only after the layout work, because the loop above still reads
      // activeGroupKey.
      draggedIndex = -1;
      int groupKey = BubblesManager.activeGroupKey;
      BubblesManager.activeGroupKey = -1;
      return new DropEvent(lastX, lastY, groupKey, -1);
    } catch (Exception e) {
      // Any failure still ends the drag and the expanded state, and the event carries the stack's
      // last position. The list order may already be partly changed.
      draggedIndex = -1;
      int groupKey = BubblesManager.activeGroupKey;
      BubblesManager.activeGroupKey = -1;
      return new DropEvent(lastX, lastY, groupKey, -1);
    }
  }

  /**
   * A null bubble scales the head icon instead. Otherwise the bubble's count label scales around
   * its centre over 100 ms and keeps its final scale.
   */
  public final void animateScale(BubbleState bubble, boolean pressed) {
    if (bubble != null) {
      Animation scaleAnimation;
      int height = bubble.height;
      int width = bubble.width;
      // Pressed shrinks from full size to 0.9, and release grows back.
      if (pressed) {
        scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, width / 2, height / 2);
      } else {
        scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, width / 2, height / 2);
      }
      scaleAnimation.setDuration(100);
      scaleAnimation.setFillAfter(true);
      Drawable dr = context.getResources().getDrawable(R.drawable.circle_white);
      // The white circle is drawn 5 px larger than the configured bubble size.
      int size = BubbleChatWindow.bubbleSizePx + 5;
      dr.setBounds(0, 0, size, size);
      // Only the bubble at bubbleIndex in the bubble's group gets the white circle. The rest get a fully
      // transparent colour.
      ArrayList<BubbleState> groupBubbles = bubbleGroups.get(bubble.index);
      for (int position = 0; position < groupBubbles.size(); position++) {
        if (position == bubbleIndex) {
          View highlightedIcon = groupBubbles.get(position).badge.icon;
          highlightedIcon.setBackgroundResource(android.R.color.transparent);
          highlightedIcon.setBackground(dr);
        } else {
          View plainIcon = groupBubbles.get(position).badge.icon;
          plainIcon.setBackgroundResource(android.R.color.transparent);
          plainIcon.setBackgroundColor(Color.parseColor("#00ff0000"));
        }
      }
      // A bubble not being dragged whose centre is on the left half needs its pivot shifted by the
      // label width, since its count sits on the end side.
      if (BubblesManager.draggedIndex == -1 && bubble.params.leftMargin + (width / 2) <= screenWidth / 2) {
        if (pressed) {
          scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, bubble.badge.countText.getWidth() + (-width / 2), height / 2);
        } else {
          scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, bubble.badge.countText.getWidth() + (-width / 2), height / 2);
        }
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        bubble.badge.countText.startAnimation(scaleAnimation);
        return;
      }
      bubble.badge.countText.startAnimation(scaleAnimation);
      return;
    }
    // For the head the direction is reversed: pressed goes from 1.2 down to 1.0, and release goes
    // from 1.0 up to 1.2.
    Animation headScale = pressed ? new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, headWidth / 2, headHeight / 2) : new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, headWidth / 2, headHeight / 2);
    headScale.setDuration(100);
    headScale.setFillAfter(true);
    headView.icon.startAnimation(headScale);
  }

  /**
   * Returns the centre of the bubble whose badge equals the given one, its index field and its
   * position in its list, or null when no bubble matches. With several matches the last one found
   * is used.
   */
  public static DropEvent getBubblePosition(CountBadgeHolder badgeCount) {
    int index = 0;
    BubbleState found = null;
    for (Map.Entry<Integer, ArrayList<BubbleState>> next : bubbleGroups.entrySet()) {
      for (BubbleState candidate : next.getValue()) {
        if (candidate.badge.equals(badgeCount)) {
          index = next.getValue().indexOf(candidate);
          found = candidate;
        }
      }
    }
    if (found != null) {
      int leftMargin = found.params.leftMargin;
      return new DropEvent(leftMargin + (found.width / 2), found.params.topMargin + (found.height / 2), found.index, index);
    }
    return null;
  }

  /**
   * Cancels every holder whose animator is running. Null entries are skipped, so bubbles with
   * unset animations can be passed.
   */
  public static void stopRunning(AnimatorHolder... holders) {
    for (int i = 0; i < holders.length; i++) {
      AnimatorHolder holder = holders[i];
      if (holder != null) {
        if (holder.animator.isRunning()) {
          holder.cancel();
        }
      }
    }
  }

  public static void applyScrollFraction(float fraction) {
    try {
      // Stored in static fields, so every later edge computation uses the latest fraction. Any
      // exception during the loop is swallowed, leaving some bubbles updated and others not.
      DimensionUtils.START_RATIO = 1.0f - fraction;
      DimensionUtils.END_RATIO = fraction;
      Iterator<Map.Entry<Integer, ArrayList<BubbleState>>> groupIterator = bubbleGroups.entrySet().iterator();
      while (groupIterator.hasNext()) {
        Iterator<BubbleState> bubbleIterator = groupIterator.next().getValue().iterator();
        while (bubbleIterator.hasNext()) {
          BubbleState bubble = bubbleIterator.next();
          // With fraction 0 a bubble hides fully off both edges. With width 100 and fraction 0.3,
          // leftEdgeX = -70 and rightEdgeX = screenWidth - 30.
          bubble.leftEdgeX = (int) (((float) (-bubble.width)) * DimensionUtils.START_RATIO);
          // With fraction 1 the left edge is 0 and the right edge is screenWidth minus the width,
          // so the bubble is fully visible.
          bubble.rightEdgeX = (int) (((float) screenWidth) - (((float) bubble.width) * DimensionUtils.END_RATIO));
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Null holders count as stopped, and an empty argument list returns true.
   */
  public static boolean allStopped(AnimatorHolder... holders) {
    for (int i = 0; i < holders.length; i++) {
      AnimatorHolder holder = holders[i];
      if (holder != null) {
        if (holder.animator.isRunning()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Integer division truncates: start 10 with size 5 gives 12.
   */
  public static int centerOffset(int start, int size) {
    return start + size / 2;
  }

  /**
   * A view that is not registered makes get return null. The resulting exception is caught and
   * null is returned.
   */
  public static WindowManager.LayoutParams getWindowParams(CustomWindow view) {
    try {
      return (WindowManager.LayoutParams) windowViews.get(view).getLayoutParams();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Covers all eleven animation slots of a bubble. Finished or unset slots are left alone.
   */
  public static void stopBubbleAnimations(BubbleState bubble) {
    AnimatorHolder[] animatorHolders = new AnimatorHolder[]{bubble.slideIn, bubble.slider, bubble.flingAnimation, bubble.snapXAnimation, bubble.snapYAnimation, bubble.followXAnimation, bubble.followYAnimation, bubble.bounceIn, bubble.chainAnimation, bubble.bounceOut, bubble.settle};
    for (int i = 0; i < 11; i++) {
      AnimatorHolder holder = animatorHolders[i];
      if (holder != null) {
        if (holder.animator.isRunning()) {
          holder.cancel();
        }
      }
    }
  }

  public static BubblesManager getInstance() {
    BubblesManager manager = instance;
    if (manager == null) {
      throw new NullPointerException("BubblesManager has not yet been created! Use .create() first.");
    }
    return manager;
  }

  /**
   * Truncates toward zero: 5dp at density 2.0 gives 10 px. It throws while no instance is set.
   */
  public static int dpToPx(int i) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, getInstance().context.getResources().getDisplayMetrics());
  }
}
