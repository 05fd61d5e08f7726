/*
 * Writes each animated integer into the head window's x (mode 0) or y (any other mode) in the
 * manager's headParams. It applies the change through the window manager, so the whole overlay
 * window moves rather than a view inside a container.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

public final class WindowPositionListener implements ValueAnimator.AnimatorUpdateListener {
	public final MoveAnimation animation;
	public final int mode;
	
	public WindowPositionListener(MoveAnimation animation, int mode) {
		this.mode = mode;
		this.animation = animation;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator updater) {
		switch (mode) {
			case 0:
			// The evaluator feeding this animator must produce an Integer, or this cast throws.
			int currentX = (int) updater.getAnimatedValue();
			
			animation.manager.headParams.x = currentX;
			animation.manager.windowManager.updateViewLayout((FrameLayout) animation.manager.headView.rootView, animation.manager.headParams);
			break;
			
			default:
			int currentY = (int) updater.getAnimatedValue();
			
			animation.manager.headParams.y = currentY;
			animation.manager.windowManager.updateViewLayout((FrameLayout) animation.manager.headView.rootView, animation.manager.headParams);
			break;
		}
	}
}
