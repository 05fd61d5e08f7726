package app.drag;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import app.transition.ReorderHelper;

public final class FieldUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final Object view;
	public final Object item;
	public final Object owner;
	public final int offsetY;
	
	/**
	 * The arguments are stored as owner, view and item, in that order. Mode 0 expects a
	 * MoveAnimation and a MenuState third. Other modes expect a ReorderHelper and two Views.
	 */
	public FieldUpdateListener(Object item_, Object windowManager, Object manager, int offsetY) {
		this.offsetY = offsetY;
		owner = item_;
		view = windowManager;
		item = manager;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator controller) {
		switch (offsetY) {
			
			case 0:
			// Cast or layout failures skip this frame silently.
			try {
				MenuState field = (MenuState) item;
				int value = (int) controller.getAnimatedValue();
				
				field.params.topMargin = value;
				
				BubblesManager self = ((MoveAnimation) owner).manager;
				self.bubbleContainer.updateViewLayout((FrameLayout) field.badge.rootView, field.params);
			} catch (Exception e) {
			}
			break;
			
			default:
			((ReorderHelper) owner).applyTransition((View) view, (View) item, controller.getAnimatedFraction());
			break;
		}
	}
}
