/*
 * On each tick, restores the manager's layout while isArranging is set, and only when phase is 0;
 * any other phase makes onTick do nothing. The constructors differ in the target they keep: the
 * manager itself for kind 0, or a drag listener for kinds 1 and 2. All of them pass 1 and 4 to the
 * base.
 */
package app.drag;

public final class ScheduledAction extends MoveAnimation {
  public final Object target;
  public final int phase;
  public final int kind;

  public ScheduledAction(BubblesManager manager, int from, int to, BubbleState state, int phase) {
    super(manager, from, to, 1, state, 4);
    this.kind = 0;
    this.target = manager;
    this.phase = phase;
  }

  public ScheduledAction(DragTouchListener listener, int from, int to, BubbleState state, int phase) {
    // The listener's holder must already be set, because its manager is read here for the base
    // constructor.
    super(listener.holder.manager, from, to, 1, state, 4);
    this.kind = 1;
    this.target = listener;
    this.phase = phase;
  }

  public ScheduledAction(DragTouchListener listener, int from, int to, BubbleState state, int phase, int extra) {
    super(listener.holder.manager, from, to, 1, state, 4);
    this.kind = 2;
    this.target = listener;
    this.phase = phase;
  }

  @Override
  public final void onTick() {
    final int kind0 = this.kind;
    final Object target0 = this.target;
    final int phase0 = this.phase;
    switch (kind0) {
      default: {
          if (phase0 != 0)
            break;
          // Kinds 1 and 2 look the manager up through the listener on every tick instead of
          // storing it.
          DragTouchListener l = (DragTouchListener) target0;
          final BubblesManager manager = l.holder.manager;
          if (manager.isArranging) manager.restoreLayout();
          break;
        }
      case 1: {
          if (phase0 != 0)
            break;
          DragTouchListener l = (DragTouchListener) target0;
          final BubblesManager manager = l.holder.manager;
          if (manager.isArranging) manager.restoreLayout();
          break;
        }
      case 0:
        if (phase0 != 0)
          break;
        final BubblesManager owner = (BubblesManager) target0;
        if (owner.isArranging) owner.restoreLayout();
    }
  }
}
