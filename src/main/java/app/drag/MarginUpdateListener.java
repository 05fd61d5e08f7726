/*
 * Copies the animator's integer value into a bubble's left margin (mode 0) or top margin (other
 * modes), then re-lays out its view in the manager's bubble container on each frame.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final BubbleState item;
	public final MoveAnimation animation;
	public final int mode;
	
	public MarginUpdateListener(MoveAnimation animation, BubbleState item, int mode) {
		this.mode = mode;
		this.animation = animation;
		this.item = item;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator controller) {
		switch (mode) {
			case 0:
			// Only the left-margin branch swallows exceptions. A failure in the top-margin branch
			// propagates out of the update callback.
			try {
				int value = (int) controller.getAnimatedValue();
				
				item.params.leftMargin = value;
				animation.manager.bubbleContainer.updateViewLayout((FrameLayout) item.badge.rootView, item.params);
				} catch (Exception e) {
			}
			break;
			
			default:
			int value = (int) controller.getAnimatedValue();
			item.params.topMargin = value;
			animation.manager.bubbleContainer.updateViewLayout((FrameLayout) item.badge.rootView, item.params);
			break;
		}
	}
}
