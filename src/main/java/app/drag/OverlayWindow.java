/*
 * Pairs an overlay window's WindowManager layout params and root RelativeLayout with the bubble it
 * belongs to. Touches on that layout are routed to an OnTouchDispatcher in mode 0 that holds this
 * instance.
 */
package app.drag;

import android.view.WindowManager;
import android.widget.RelativeLayout;

public final class OverlayWindow {
	public final BubblesManager manager;
	
	public final WindowManager.LayoutParams params;
	public final RelativeLayout view;
	
	public BubbleState item;
	
	public OverlayWindow(BubblesManager self, BubbleState root, WindowManager.LayoutParams child, RelativeLayout group) {
		manager = self;
		item = root;
		params = child;
		
		group.setOnTouchListener(new OnTouchDispatcher(0, this));
		
		view = group;
	}
}
