/*
 * Swaps a bubble's visible icon for its ghost copy unless the manager is hidden. The ghost layout
 * is shown, the original icon loses its background and becomes fully transparent, and a
 * DeferredTask built with this task is posted to the bubble container.
 */
package app.drag;

import android.view.View;
import app.tasks.DeferredTask;

public final class ShowViewTask implements Runnable {
  public final BubbleState state;
  public final BubblesManager owner;
  public final int[] positions;
  public final int kind;

  public ShowViewTask(BubblesManager owner, BubbleState state, int[] positions, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.state = state;
    this.positions = positions;
  }

  @Override
  public final void run() {
    final int mode = this.kind;
    BubblesManager manager = this.owner;
    BubbleState shownBubble = this.state;
    switch (mode) {
      default:
        if (!manager.isHidden) {
          shownBubble.badge.ghostLayout.setVisibility(View.VISIBLE);
          View iconView = shownBubble.badge.icon;
          iconView.setBackgroundResource(android.R.color.transparent);
          iconView.setAlpha(0.0f);
          // Kinds other than 0 pass 15 to the deferred task and kind 0 passes 12; when the manager
          // is hidden, nothing is changed or posted.
          manager.bubbleContainer.post(new DeferredTask(15, this));
        }
        break;
      case 0:
        if (!manager.isHidden) {
          shownBubble.badge.ghostLayout.setVisibility(View.VISIBLE);
          View iconView = shownBubble.badge.icon;
          iconView.setBackgroundResource(android.R.color.transparent);
          iconView.setAlpha(0.0f);
          manager.bubbleContainer.post(new DeferredTask(12, this));
        }
        break;
    }
  }
}
