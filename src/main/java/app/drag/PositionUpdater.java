/*
 * Moves the head window rather than a container child. On each frame it writes the animated
 * Integer into the manager's headParams, x for mode 0 and y for any other mode, then applies them
 * through the WindowManager to the head view's root.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class PositionUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final int mode;

  public final MoveAnimation parent;

  public PositionUpdater(MoveAnimation parent, int mode) {
    this.mode = mode;
    this.parent = parent;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    int kind = this.mode;
    MoveAnimation animation = this.parent;
    switch (kind) {
      default:
        animation.manager.headParams.y = ((Integer) animator.getAnimatedValue()).intValue();
        BubblesManager bubblesManager = animation.manager;
        // Without this call the changed coordinate would not reach the window.
        bubblesManager.windowManager.updateViewLayout((FrameLayout) bubblesManager.headView.rootView, bubblesManager.headParams);
        break;
      case 0:
        animation.manager.headParams.x = ((Integer) animator.getAnimatedValue()).intValue();
        BubblesManager bubblesManager2 = animation.manager;
        bubblesManager2.windowManager.updateViewLayout((FrameLayout) bubblesManager2.headView.rootView, bubblesManager2.headParams);
        break;
    }
  }
}
