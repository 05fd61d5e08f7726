/*
 * Computes snap targets for the bubble head from live bubble params on each frame, ignoring the
 * end value. Mode 0 targets the horizontal centre nudged a tenth of the way toward the bubble.
 * Other modes target a height above the bottom plus a tenth of topMargin.
 */
package app.drag;

import android.animation.TypeEvaluator;

public final class PositionEvaluator implements TypeEvaluator {
  public final BubbleState state;
  public final int mode;

  public PositionEvaluator(BubbleState state, int mode) {
    this.mode = mode;
    this.state = state;
  }

  @Override
  public final Object evaluate(float fraction, Object startVal, Object endVal) {
    float start;
    int center, half, drift;
    int kind = this.mode;
    final BubbleState menu = this.state;
    switch (kind) {
      case 0:
        start = ((Integer) startVal).intValue();
        center = menu.width / 2 + menu.params.leftMargin;
        half = BubblesManager.screenWidth / 2;
        // move a tenth of the way from the screen centre towards the bubble
        drift = (center - half) / 10;
        // E.g. screenWidth 1080, headWidth 100, bubble width 200 and leftMargin 700 give a centre
        // of 800, a drift of 26 and a target of 516.
        return (int) ((half - BubblesManager.headWidth / 2 + drift - ((Integer) startVal).intValue()) * fraction + start);
      default:
        start = ((Integer) startVal).intValue();
        drift = menu.params.topMargin / 10;
        // The gap above the bottom is 175dp or 40% of the real screen height, whichever is
        // smaller.
        return (int) ((BubblesManager.realScreenHeight
                - (int) Math.min(BubblesManager.dpToPx(175), BubblesManager.realScreenHeight * 0.4f)
                + drift - ((Integer) startVal).intValue()) * fraction + start);
    }
  }
}
