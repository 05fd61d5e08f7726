/*
 * Finishes an edge-settle slide that TouchDragHandler starts on release. The parent MoveAnimation
 * is built from the handler's bubble host, the start and end x positions, and the fixed 0 and 4
 * arguments that the handler also uses for its horizontal snap. onTick then restores the host
 * layout if arranging is flagged and cancels the bubble's chain animation.
 */
package app.drag;

public final class ReleaseTask extends MoveAnimation {
    public final TouchDragHandler handler;
    /**
     * TouchDragHandler passes 0 when settling on the left edge and 1 when settling on the right.
     */
    public final int kind;

    public ReleaseTask(TouchDragHandler handler, int startPosition, int endPosition, BubbleState state, int kind) {
        super(handler.item.host, startPosition, endPosition, 0, state, 4);
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final void onTick() {
        BubblesManager bubblesManager;
        // Both kinds do the same work. They restore the layout only if arranging was flagged, then
        // cancel the bubble's chain animation if one exists.
        switch (this.kind) {
            case 0:
                bubblesManager = this.handler.item.host;
                if (bubblesManager.isArranging) {
                    bubblesManager.restoreLayout();
                }
                AnimatorHolder animatorHolder = this.handler.item.chainAnimation;
                if (animatorHolder != null) {
                    animatorHolder.cancel();

                }
                break;
            default:
                bubblesManager = this.handler.item.host;
                if (bubblesManager.isArranging) {
                    bubblesManager.restoreLayout();
                }

                AnimatorHolder animatorHolder2 = this.handler.item.chainAnimation;

                if (animatorHolder2 != null) {
                    animatorHolder2.cancel();
                }
                break;
        }
    }
}
