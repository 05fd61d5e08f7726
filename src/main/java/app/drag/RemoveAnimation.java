/*
 * Drops the bubble top off the screen using the inherited fall animation. When EndListener fires
 * onTick, it stops subItem's animations and removes subItem's view from the host's bubble
 * container. The host is always the one reached through the drag handler's item.
 */
package app.drag;

import android.widget.FrameLayout;

import java.util.ArrayList;

public final class RemoveAnimation extends MoveAnimation {
	public final TouchDragHandler holder;
	public final BubbleState finish;
	public final ArrayList items;
	
	public RemoveAnimation(final TouchDragHandler holder, BubbleState top, BubbleState subItem, ArrayList group) {
		super(holder.item.host, top);
		this.holder = holder;
		finish = subItem;
		items = group;
	}
	
	@Override public void onTick() {
		BubblesManager.stopBubbleAnimations(finish);
		
		holder.item.host.bubbleContainer.removeView((FrameLayout) finish.badge.rootView);
		
		// Removing the first bubble of the group may require the layout to be restored.
		if ((items.indexOf(finish) == 0)) {
			if (holder.item.host.isArranging) {
				holder.item.host.restoreLayout();
			}
		}
	}
}
