/*
 * Calls MoveAnimation.onTick when the animator ends. Both branches of the mode switch do the same
 * thing, so mode does not change the outcome.
 */
package app.drag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndListener extends AnimatorListenerAdapter {
	public final MoveAnimation animation;
	public final int mode;
	
	public EndListener(MoveAnimation animation, int mode) {
		this.mode = mode;
		this.animation = animation;
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		switch (mode) {
			case 0:
			animation.onTick();
			break;
			
			default:
			animation.onTick();
			break;
		}
	}
}
