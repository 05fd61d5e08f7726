/*
 * Holds the step counter and a repeating animator whose single constant value only serves to fire
 * a ChainPositionListener, which shares this counter, once per frame.
 */
package app.drag;

import android.animation.ValueAnimator;

public final class LoopAnimation extends AnimatorHolder {
	public int step;
	public final BubblesManager manager;
	
	public LoopAnimation(BubblesManager self, BubbleState item, int[] leftMarginHistory, int[] topMarginHistory) {
		manager = self;
		step = 0;
		animator = ValueAnimator.ofInt(0);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ChainPositionListener(this, leftMarginHistory, item, topMarginHistory));
	}
}
