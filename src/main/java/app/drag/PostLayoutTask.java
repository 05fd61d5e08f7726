/*
 * Kind 0 requests a layout of the bubble container and posts a DeferredTask built with 10 and this
 * task. Any other kind sets the container to GONE, but only while isHidden is false.
 */
package app.drag;

import android.view.View;
import app.tasks.DeferredTask;

public final class PostLayoutTask implements Runnable {
  public final BubblesManager manager;
  public final int kind;

  public PostLayoutTask(BubblesManager manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public final void run() {
    final int mode = this.kind;
    final BubblesManager owner = this.manager;
    switch (mode) {
      case 0:
        owner.bubbleContainer.requestLayout();
        owner.bubbleContainer.post(new DeferredTask(10, this));
        break;
      default:
        if (!owner.isHidden) owner.bubbleContainer.setVisibility(View.GONE);
        break;
    }
  }
}
