/*
 * On every frame of a LoopAnimation's endless animator, records the lead bubble's margins into two
 * ring buffers and moves the group's entries, except the last, to older samples from those
 * buffers, so they trail the leader. The step counter lives on the LoopAnimation, and this
 * listener is what advances it.
 */
package app.drag;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Moves the other bubbles of a group along the lead bubble's recorded past positions.
 */
public final class ChainPositionListener implements ValueAnimator.AnimatorUpdateListener {
	public final int[] leftMargins;
	public final BubbleState item;
	public final LoopAnimation owner;
	public final int[] topMargins;
	
	public ChainPositionListener(LoopAnimation animation, int[] leftMarginHistory, BubbleState leader, int[] topMarginHistory) {
		owner = animation;
		leftMargins = leftMarginHistory;
		item = leader;
		topMargins = topMarginHistory;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator updater) {
		try {
			
			// The first frame fills every slot with the leader's current position, so lagged reads
			// made before any history exists return the starting point.
			if (owner.step == 0) {
				Arrays.fill(leftMargins, item.params.leftMargin);
				Arrays.fill(topMargins, item.params.topMargin);
				
				} else {
				ArrayList<BubbleState> chain = BubblesManager.bubbleGroups.get(item.index);
				// Entry j lags (size - j) * 2 + 1 frames. With four entries, j = 0 lags 9 and j =
				// 2 lags 5. Until that many frames have passed, the index is zero or negative and
				// Math.max clamps it to slot 0.
				for (int j = 0; j < chain.size() - 1; j++) {
					BubbleState child = chain.get(j);
					RelativeLayout.LayoutParams childParams = child.params;
					
					// Also offset by (size - j - 1) * 5dp * edgeSide.
					childParams.leftMargin =
					
					((BubblesManager.bubbleGroups.get(item.index).size() - (j + 1))
					* BubblesManager.dpToPx(5) * item.edgeSide) + leftMargins[(Math.max(((owner.step - ((chain.size() - j) * 2 + 1)) % leftMargins.length), 0))];
					
					child.params.topMargin = topMargins[(Math.max((owner.step - ((chain.size() - j) * 2 + 1)) % topMargins.length, 0))];
					
					owner.manager.bubbleContainer.updateViewLayout((FrameLayout) child.badge.rootView, childParams);
				}
				
				// The leader's position is written after the followers have read, into slot (step
				// - 1) modulo the buffer length.
				leftMargins[(owner.step - 1) % leftMargins.length] = item.params.leftMargin;
				topMargins[(owner.step - 1) % topMargins.length] = item.params.topMargin;
			}
			
			owner.step++;
			
			} catch (Exception e) {
			// An exception skips the rest of the frame, including the step increment below.
			return;
		}
	}
}
