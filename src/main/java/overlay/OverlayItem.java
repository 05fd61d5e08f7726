/*
 * Base for overlay views that builds its FrameLayout root from the context held by the
 * BubblesManager singleton. kind is stored as given.
 */
package overlay;

import android.view.View;
import android.widget.FrameLayout;

import app.drag.BubblesManager;

/**
 * Base of the views placed in the overlay windows (a bubble's badge, the close target). Kind 1
 * builds the FrameLayout root that subclasses fill and that the manager adds to its windows.
 */
public abstract class OverlayItem {
  public final int kind;
  public final View rootView;

  public OverlayItem(int kind) {
    this.kind = kind;
    FrameLayout frame = new FrameLayout(BubblesManager.getInstance().context);
    // Scaled children (animateScale) may draw past the frame's bounds.
    frame.setClipChildren(false);
    this.rootView = frame;
  }
}
