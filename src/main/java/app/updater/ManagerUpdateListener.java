/*
 * Applies each animation frame to BubblesManager state, with the kind choosing what changes.
 */
package app.updater;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.widget.FrameLayout;

import app.drag.BubblesManager;
import app.drag.MoveAnimation;

/**
 * Update listener driven by the manager's own animations. Kind 1 dims the bubble container: the
 * animated 0..128 is the alpha of a black background (128 is the dim of an expanded group, as
 * relayoutBubbles sets it). Kind 2 moves the close target window to the animated y.
 */
public final class ManagerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final MoveAnimation animation;
  public final int kind;
  public final BubblesManager manager;

  public ManagerUpdateListener(MoveAnimation animation, int kind, BubblesManager manager) {
    this.animation = animation;
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator updater) {
    // Requires an int-valued animator such as one from ValueAnimator.ofInt; a Float value would
    // fail this cast.
    int value = (int) updater.getAnimatedValue();
    switch (kind) {
      case 2:
        manager.headParams.y = value;
        try {
          // The window moves only when updateViewLayout receives the changed params. The catch
          // lets frames that arrive after the view was detached pass without effect.
          manager.windowManager.updateViewLayout((FrameLayout) manager.headView.rootView, manager.headParams);
        } catch (IllegalArgumentException e) {
          // The close target was removed (relayout) while it was still falling.
        }
        break;
      default:
        // For example, value 64 gives black at alpha 64 of 255, half of the full group dim of 128.
        manager.bubbleContainer.setBackgroundColor(Color.argb(value, 0, 0, 0));
        break;
    }
  }
}
