/*
 * Relays an Animator's end to its MoveAnimation through one onTick call, whatever manager and kind
 * hold. The same call follows the last frame and a cancellation, so onTick has to work with the
 * view at any point along its path.
 */
package app.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.drag.BubblesManager;
import app.drag.MoveAnimation;

/**
 * End listener of the damped margin animations: when the animator ends (or is cancelled, which
 * also ends it) the animation's onTick runs, so ScheduledUpdate, ScheduledAction and ReleaseTask
 * can restore the layout.
 */
public final class ManagerEndListener extends AnimatorListenerAdapter {
  public final MoveAnimation animation;
  public final BubblesManager manager;
  public final int kind;

  public ManagerEndListener(MoveAnimation animation, BubblesManager manager, int kind) {
    this.animation = animation;
    this.manager = manager;
    this.kind = kind;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    animation.onTick();
  }
}
