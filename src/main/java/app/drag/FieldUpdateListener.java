package app.drag;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import app.transition.ReorderHelper;

public final class FieldUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final Object view;
	public final Object item;
	public final Object owner;
	public final int mode;
	
	/**
	 * The arguments are stored as owner, view and item, in that order. Mode 0 expects a
	 * MoveAnimation and a BubbleState third. Other modes expect a ReorderHelper and two Views.
	 */
	public FieldUpdateListener(Object ownerObject, Object viewObject, Object itemObject, int mode) {
		this.mode = mode;
		owner = ownerObject;
		view = viewObject;
		item = itemObject;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator controller) {
		switch (mode) {
			
			case 0:
			// Cast or layout failures skip this frame silently.
			try {
				BubbleState field = (BubbleState) item;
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
