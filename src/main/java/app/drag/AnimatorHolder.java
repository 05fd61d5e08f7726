/*
 * Wraps a ValueAnimator that subclasses must assign before start or cancel, with an empty per-tick
 * hook to override.
 */
package app.drag;

import android.animation.ValueAnimator;

public abstract class AnimatorHolder {
  public ValueAnimator animator;

  public final void start() {
    this.animator.start();
  }

  public final void cancel() {
    this.animator.cancel();
  }

  public void onTick() {}
}
