/*
 * Each frame, sets a bubble's left margin (mode 0) or top margin (any other mode) to the animated
 * value. The value is clamped to a range derived from the bubble's place in its group and the
 * screen size, then pushed to the bubble container.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class MarginListener implements ValueAnimator.AnimatorUpdateListener {
	public final BubbleState item;
	public final MoveAnimation animation;
	public final int mode;
	
	public MarginListener(MoveAnimation animation, BubbleState item, int mode) {
		this.mode = mode;
		this.animation = animation;
		this.item = item;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator updater) {
		ArrayList<BubbleState> group;
		switch (mode) {
			case 0:
			group = BubblesManager.bubbleGroups.get(item.index);
			
			// The upper bound leaves room for each entry after this one plus 4dp. For example, the
			// first bubble of a three-entry group with width 100 gets 200 plus 4dp in pixels.
			int limit = (group.size() - (group.indexOf(item) + 1)) * item.width + BubblesManager.dpToPx(4);
			// The lower bound sits below the upper one by however much the whole group plus 4dp
			// overflows the screen width. With no overflow, both bounds are equal and the margin
			// is pinned.
			int dropLimit = limit - Math.max(group.size() * item.width + BubblesManager.dpToPx(4) - BubblesManager.screenWidth, 0);
			int next = (int) updater.getAnimatedValue();
			
			item.params.leftMargin = next;
			
			if (next < dropLimit) {
				item.params.leftMargin = dropLimit;
				} else if (next > limit) {
				item.params.leftMargin = limit;
			}
			
			animation.manager.bubbleContainer.updateViewLayout((FrameLayout) item.badge.rootView, item.params);
			break;
			
			default:
			group = BubblesManager.bubbleGroups.get(item.index);
			
			// This is the same clamping vertically, using heights and also counting the status bar
			// plus 2dp.
			limit = (group.size() - (group.indexOf(item) + 1)) * item.height + BubblesManager.statusBarHeight + BubblesManager.dpToPx(2);
			dropLimit = limit - Math.max(group.size() * item.height + BubblesManager.statusBarHeight + BubblesManager.dpToPx(2) - BubblesManager.screenHeight, 0);
			next = (int) updater.getAnimatedValue();
			
			item.params.topMargin = next;
			
			if (next < dropLimit) {
				item.params.topMargin = dropLimit;
				} else if (next > limit) {
				item.params.topMargin = limit;
			}
			
			animation.manager.bubbleContainer.updateViewLayout((FrameLayout) item.badge.rootView, item.params);
			break;
		}
	}
}
