/*
 * Moves a bubble and its group's overlay window vertically together. Each frame, the animated
 * value becomes the bubble's top margin, clamped between the status bar height and the bubble's
 * maxY, and is then copied to the window's y.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class WindowTopListener implements ValueAnimator.AnimatorUpdateListener {
	public final BubbleState item;
	public final MoveAnimation animation;
	public final OverlayWindow window;
	
	public WindowTopListener(MoveAnimation animation, BubbleState movedBubble, OverlayWindow groupWindow) {
		this.animation = animation;
		item = movedBubble;
		window = groupWindow;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator updater) {
		item.params.topMargin = (int) updater.getAnimatedValue();
		
		// Clamping happens before both layout updates, so the bubble and its window always receive
		// the same y.
		if (item.params.topMargin < BubblesManager.statusBarHeight) {
			item.params.topMargin = BubblesManager.statusBarHeight;
			} else if (item.params.topMargin > item.maxY) {
			item.params.topMargin = item.maxY;
		}
		
		animation.manager.bubbleContainer.updateViewLayout((FrameLayout) item.badge.rootView, item.params);
		
		WindowManager.LayoutParams params = window.params;
		params.y = item.params.topMargin;
		animation.manager.windowManager.updateViewLayout(window.view, params);
	}
}
