/*
 * Yields an integer position that moves from the start value toward a target tracking the finger.
 * The target is offset plus how far the touch's raw coordinate has moved from startPos; the end
 * value is ignored.
 */
package app.drag;

import android.animation.TypeEvaluator;
import android.view.MotionEvent;

public final class DragEvaluator implements TypeEvaluator {
  public final float offset;
  public final MotionEvent event;
  public final float startPos;
  public final int mode;

  public DragEvaluator(float offset, MotionEvent event, float startPos, int mode) {
    this.mode = mode;
    this.offset = offset;
    this.event = event;
    this.startPos = startPos;
  }

  @Override
  public final Object evaluate(float fraction, Object startVal, Object endVal) {
    float anchor;
    final float startFloat;
    int delta;
    final MotionEvent touch = this.event;
    final float base = this.offset;
    anchor = this.startPos;
    int kind = this.mode;
    Integer start = (Integer) startVal;
    switch (kind) {
      case 0:
        startFloat = start;
        delta = (int) (touch.getRawY() - anchor);
        // Mode 0 uses raw Y and any other mode raw X; e.g. start 100, offset 50, startPos 300 and
        // rawY 340 give a target of 90, which at fraction 0.5 yields 95.
        return (int) (startFloat + (((int) (base + delta)) - start.intValue()) * fraction);
      default:
        startFloat = start;
        delta = (int) (touch.getRawX() - anchor);
        return (int) (startFloat + (((int) (base + delta)) - start.intValue()) * fraction);
    }
  }
}
