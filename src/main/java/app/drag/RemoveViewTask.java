/*
 * Completes a removal through the onTick hook of MoveAnimation, with kind picking the step. Kind
 * 0, used by the one-argument constructor, only calls animateScale(null, true). The other kinds
 * stop the bubble's animations, detach its root view from the container, and may restore the
 * layout.
 */
package app.drag;

import android.widget.FrameLayout;

public final class RemoveViewTask extends MoveAnimation {
    public final TouchDragHandler handler;
    public final int kind;

    public RemoveViewTask(TouchDragHandler handler) {
        super(handler.item.host);
        this.kind = 0;
        this.handler = handler;
    }

    public RemoveViewTask(TouchDragHandler handler, BubbleState state, int kind) {
        super(handler.item.host, state);
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onTick() {
       switch (this.kind) {
            case 0:
                this.handler.item.host.animateScale(null, true);
                break;
           // Used for a bubble removed while no group is open; the layout is restored whenever
           // arranging is flagged.
           case 1:
               BubblesManager.stopBubbleAnimations(handler.item);
               handler.item.host.bubbleContainer.removeView((FrameLayout) handler.item.badge.rootView);
               if(handler.item.host.isArranging){
                   handler.item.host.restoreLayout();
               }
                break;
           default:
               BubblesManager.stopBubbleAnimations(handler.item);
               handler.item.host.bubbleContainer.removeView((FrameLayout) handler.item.badge.rootView);
               // For any other kind, the layout is restored only once the bubble's group key has
               // left bubbleGroups and arranging is flagged.
               if ((BubblesManager.bubbleGroups.containsKey(handler.item.index)) || !handler.item.host.isArranging) {
                   return;
               }
               else {
                   handler.item.host.restoreLayout();
               }
               break;
        }
    }
}
