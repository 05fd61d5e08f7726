/*
 * Animator evaluator for one coordinate of a bubble. It moves the coordinate from its start value
 * toward a point near the bottom centre of the screen; mode 0 animates x and any other mode
 * animates y.
 */
package app.drag;

import android.animation.TypeEvaluator;

public final class LinearPositionEvaluator implements TypeEvaluator {
	public final int mode;
	public final BubbleState item;
	
	public LinearPositionEvaluator(BubbleState item, int mode) {
		this.mode = mode;
		this.item = item;
	}
	
	@Override
	public Object evaluate(float value, Object object, Object target) {
		switch (mode) {
			
			case 0:
			// The target x is the screen centre minus half the head width, plus a tenth of the
			// bubble centre's offset from the screen centre. With screenWidth 1000, headWidth 100
			// and the bubble centre at 700, the target is 470.
			float start = ((Integer) object).intValue();
			
			int resultX = (item.params.leftMargin + item.width / 2 - (BubblesManager.screenWidth / 2)) / 10;
			// The target is recomputed from params on every frame, so it follows the bubble's
			// current margins. value 0 gives the start and value 1 the target.
			int distance = BubblesManager.screenWidth / 2 - BubblesManager.headWidth / 2 + resultX - ((Integer) object).intValue();
			
			return (int) (start + value * distance);
			
			default:
			start = ((Integer) object).intValue();
			
			resultX = item.params.topMargin / 10;
			// The target y is realScreenHeight minus the smaller of 175dp and 40% of that height,
			// plus topMargin / 10.
			distance = BubblesManager.realScreenHeight - (int) Math.min(BubblesManager.dpToPx(175), BubblesManager.realScreenHeight * 0.4f) + resultX - ((Integer) object).intValue();
			
			// Example: with realScreenHeight 2000, 175dp at 525 px and topMargin 300, min(525,
			// 800) is 525, so the target is 2000 - 525 + 30 = 1505.
			return (int) (start + value * distance);
		}
	}
}
