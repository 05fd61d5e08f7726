/*
 * On each tick, calls restoreLayout on the manager while isArranging is set; 0 and 4 are passed to
 * the base.
 */
package app.drag;

public final class ScheduledUpdate extends MoveAnimation {
  public final BubblesManager owner;
  public final int step;

  public ScheduledUpdate(BubblesManager manager, int from, int to, BubbleState state, int step) {
    super(manager, from, to, 0, state, 4);
    this.step = step;
    this.owner = manager;
  }

  @Override
  public final void onTick() {
    int kind = this.step;
    final BubblesManager manager = this.owner;
    // Every step value, listed or not, runs the same check, so step does not change what a tick
    // does.
    switch (kind) {
      default:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 7:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 6:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 5:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 4:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 3:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 2:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 1:
        if (manager.isArranging) manager.restoreLayout();
        break;
      case 0:
        if (manager.isArranging) manager.restoreLayout();
    }
  }
}
