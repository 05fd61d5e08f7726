/*
 * Moves a bubble inside the manager's bubbleContainer on each animation frame by writing the
 * animated Integer into its RelativeLayout params and re-applying them to the badge's root view.
 * Modes 1 and 2 set topMargin; mode 0 and any other mode set leftMargin.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class MarginUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;

  public final MoveAnimation parent;
  public final BubbleState state;

  public MarginUpdater(MoveAnimation parent, BubbleState state, int mode) {
    this.mode = mode;
    this.parent = parent;
    this.state = state;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    int kind = this.mode;
    MoveAnimation animation = this.parent;
    final BubbleState menu = this.state;
    switch (kind) {
      default:
        // Left-margin updates swallow any exception, such as a failed cast or layout update, so
        // that frame is simply skipped; the top-margin cases let exceptions propagate to the
        // animator.
        try {
          RelativeLayout.LayoutParams layoutParams = menu.params;
          // The animator must produce Integer values, for example through ofInt, or this cast
          // fails.
          Integer value = (Integer) animator.getAnimatedValue();
          layoutParams.leftMargin = value.intValue();
          // Changing the params alone does not move the view; updateViewLayout re-applies them in
          // the container.
          animation.manager.bubbleContainer.updateViewLayout((FrameLayout) menu.badge.rootView, menu.params);
        } catch (Exception e) {
        }
        break;
      case 2: {
          RelativeLayout.LayoutParams layoutParams = menu.params;
          Integer value = (Integer) animator.getAnimatedValue();
          layoutParams.topMargin = value.intValue();
          animation.manager.bubbleContainer.updateViewLayout((FrameLayout) menu.badge.rootView, menu.params);
          break;
        }
      case 1: {
          RelativeLayout.LayoutParams layoutParams = menu.params;
          Integer value = (Integer) animator.getAnimatedValue();
          layoutParams.topMargin = value.intValue();
          animation.manager.bubbleContainer.updateViewLayout((FrameLayout) menu.badge.rootView, menu.params);
          break;
        }
      case 0:
        try {
          RelativeLayout.LayoutParams layoutParams = menu.params;
          Integer value = (Integer) animator.getAnimatedValue();
          layoutParams.leftMargin = value.intValue();
          animation.manager.bubbleContainer.updateViewLayout((FrameLayout) menu.badge.rootView, menu.params);
        } catch (Exception e) {
        }
        break;
    }
  }
}
