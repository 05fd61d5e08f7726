/*
 * Builds a ValueAnimator for the bubble overlay, one setup per constructor. Each variant picks the
 * start and end values, duration, interpolator and the update listener that writes each value into
 * a bubble's margins or the manager's head window position. The inherited animator is only
 * configured here and not started. Listeners reach the bubble container and window manager through
 * manager. When an EndListener is attached, it calls onTick at the end, which RemoveAnimation
 * overrides.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.animator.ManagerEndListener;
import app.updater.ManagerUpdateListener;

import java.util.ArrayList;

public class MoveAnimation extends AnimatorHolder {
	public final BubblesManager manager;
	
	public MoveAnimation(BubblesManager self, int point, float startX, float startY, MotionEvent event, int stage, BubbleState movedBubble) {
		manager = self;
		// Animates an object value from point to the touch event through DragEvaluator over 750 ms
		// with a damped curve. Stage 0 uses evaluator mode 1 with MarginUpdater mode 3; any other
		// stage uses evaluator mode 0 with MarginUpdater mode 1.
		if (stage == 0) {
			
			animator = ValueAnimator.ofObject(new DragEvaluator(startX, event, startY, 1), point, event);
			animator.setDuration(750);
			animator.setInterpolator(new DampedCosInterpolator());
			animator.addUpdateListener(new MarginUpdater(this, movedBubble, 3));
			
			} else {
			
			animator = ValueAnimator.ofObject(new DragEvaluator(startX, event, startY, 0), point, event);
			animator.setDuration(750);
			animator.setInterpolator(new DampedCosInterpolator());
			animator.addUpdateListener(new MarginUpdater(this, movedBubble, 1));
		}
	}
	
	/**
	 * curve is only compared with 4. A value of 4 uses the damped interpolator, MarginUpdater
	 * and an end listener. Any other value animates linearly with MarginUpdateListener and has no
	 * end listener.
	 */
	public MoveAnimation(BubblesManager self, int start, int end, int stage, BubbleState movedBubble, int curve) {
		if (curve != 4) {
			// manager is final, so each branch must assign it exactly once.
			manager = self;
			animator = ValueAnimator.ofInt(start, end);
			animator.setDuration(750);
			animator.setInterpolator(new LinearInterpolator());
			// Stage 0 makes MarginUpdateListener write leftMargin; any other stage writes
			// topMargin.
			if (stage == 0) {
				animator.addUpdateListener(new MarginUpdateListener(this, movedBubble, 0));
				} else {
				animator.addUpdateListener(new MarginUpdateListener(this, movedBubble, 1));
			}
			} else {
			
			manager = self;
			
			animator = ValueAnimator.ofInt(start, end);
			
			animator.setDuration(750);
			animator.setInterpolator(new DampedCosInterpolator());
			
			if (stage == 0) {
				animator.addUpdateListener(new MarginUpdater(this, movedBubble, 0));
				} else {
				animator.addUpdateListener(new MarginUpdater(this, movedBubble, 2));
			}
			
			animator.addListener(new ManagerEndListener(this, self, 1));
		}
	}
	
	public MoveAnimation(BubblesManager self, int stage, BubbleState movedBubble, int direction) {
		OverlayWindow cachedWindow;
		
		// Direction 3 moves the head window linearly with WindowPositionListener. Direction 4 uses
		// the damped curve with PositionUpdater. Any other value slides the bubble's top margin
		// together with its group window.
		switch (direction) {
			case 3:
			{
				manager = self;
				// Stage 0 animates the head window's x and any other stage its y. Each starts from
				// the current headParams value and ends at the bubble's layout params as
				// interpreted by the evaluator.
				if (stage == 0) {
					
					animator = ValueAnimator.ofObject(new LinearPositionEvaluator(movedBubble, 0), manager.headParams.x, movedBubble.params);
					animator.setDuration(750);
					animator.setInterpolator(new LinearInterpolator());
					animator.addUpdateListener(new WindowPositionListener(this, 0));
					
					} else {
					
					animator = ValueAnimator.ofObject(new LinearPositionEvaluator(movedBubble, 1), manager.headParams.y, movedBubble.params);
					animator.setDuration(750);
					animator.setInterpolator(new LinearInterpolator());
					animator.addUpdateListener(new WindowPositionListener(this, 1));
				}
				break;
			}
			
			case 4:
			{
				manager = self;
				if (stage == 0) {
					
					animator = ValueAnimator.ofObject(new PositionEvaluator(movedBubble, 0), manager.headParams.x, movedBubble.params);
					animator.setDuration(750);
					animator.setInterpolator(new DampedCosInterpolator());
					animator.addUpdateListener(new PositionUpdater(this, 0));
					
					} else {
					
					animator = ValueAnimator.ofObject(new PositionEvaluator(movedBubble, 1), manager.headParams.y, movedBubble.params);
					animator.setDuration(750);
					animator.setInterpolator(new DampedCosInterpolator());
					animator.addUpdateListener(new PositionUpdater(this, 1));
				}
				break;
			}
			
			default:
			{
				manager = self;
				try {
					ArrayList<OverlayWindow> windows;
					// A non-negative group index takes the group's first window. A negative one
					// takes the window at the bubble's position within its group.
					if (movedBubble.index >= 0) {
						windows = BubblesManager.groupControllers.get(movedBubble.index);
						cachedWindow = windows.get(0);
						} else {
						windows = BubblesManager.groupControllers.get(movedBubble.index);
						cachedWindow = windows.get(BubblesManager.bubbleGroups.get(movedBubble.index).indexOf(movedBubble));
					}
					
					// With topMargin 100 and stage 40, the target is 100 + dpToPx(60) / 2. The
					// distance grows with how far topMargin exceeds stage, and a stage above
					// topMargin moves the bubble upward.
					int[] range = new int[]{movedBubble.params.topMargin, movedBubble.params.topMargin + BubblesManager.dpToPx(movedBubble.params.topMargin - stage) / 2};
					animator = ValueAnimator.ofInt(range);
					
					animator.setDuration(500);
					animator.setInterpolator(new DecelerateInterpolator());
					animator.addUpdateListener(new WindowTopListener(this, movedBubble, cachedWindow));
				} catch (Exception e) {
				}
				break;
			}
		}
	}
	
	/**
	 * Drops the head window from its current y to 200 px past the real screen height in 250 ms,
	 * accelerating. ManagerUpdateListener mode 2 receives each value, and EndListener calls onTick
	 * at the end.
	 */
	public MoveAnimation(BubblesManager self) {
		manager = self;
		animator = ValueAnimator.ofInt(self.headParams.y, BubblesManager.realScreenHeight + 200);
		
		animator.setDuration(250);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.addUpdateListener(new ManagerUpdateListener(this, 2, self));
		animator.addListener(new EndListener(this, 0));
	}
	
	/**
	 * This is the same fall for one bubble: its top margin runs to 200 px below the real screen
	 * height, FieldUpdateListener mode 0 writes it, and onTick runs at the end.
	 */
	public MoveAnimation(BubblesManager self, BubbleState movedBubble) {
		manager = self;
		animator = ValueAnimator.ofInt(movedBubble.params.topMargin, BubblesManager.realScreenHeight + 200);
		
		animator.setDuration(250);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.addUpdateListener(new FieldUpdateListener(this, self, movedBubble, 0));
		animator.addListener(new EndListener(this, 1));
	}
	
	public MoveAnimation(BubblesManager self, int offset, int axis, BubbleState movedBubble) {
		manager = self;
		
		// axis 0 slides left by offset dp; any other value slides up. MarginListener clamps
		// each frame.
		if (axis == 0) {
			
			// The target is the current margin minus offset converted from dp. For example,
			// leftMargin 300 and offset 20 end at 300 - dpToPx(20).
			int[] values = new int[]{movedBubble.params.leftMargin, movedBubble.params.leftMargin - BubblesManager.dpToPx(offset)};
			animator = ValueAnimator.ofInt(values);
			animator.setDuration(750);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.addUpdateListener(new MarginListener(this, movedBubble, 0));
			
			} else {
			
			int[] params = new int[]{movedBubble.params.topMargin, movedBubble.params.topMargin - BubblesManager.dpToPx(offset)};
			animator = ValueAnimator.ofInt(params);
			animator.setDuration(750);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.addUpdateListener(new MarginListener(this, movedBubble, 1));
		}
	}
	
	/**
	 * Runs from 0 to 128 when showing and from 128 to 0 when hiding, over 250 ms.
	 * ManagerUpdateListener mode 1 receives the value, and no end listener is attached.
	 */
	public MoveAnimation(BubblesManager self, boolean show) {
		manager = self;
		
		if (show == true) {
			animator = ValueAnimator.ofInt(0, 128);
			} else {
			animator = ValueAnimator.ofInt(128, 0);
		}
		
		animator.setDuration(250);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ManagerUpdateListener(this, 1, self));
	}
}
