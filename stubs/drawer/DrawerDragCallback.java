// Stand-in: DrawerLayout's ViewDragCallback; only copied library code uses it.
package drawer;

import app.tasks.DrawerLayout;

import dragging.DragHelper;

public class DrawerDragCallback {
    public final int gravity;
    public DragHelper dragHelper;
    public DrawerLayout drawerLayout;

    public DrawerDragCallback(int gravity) {
        this.gravity = gravity;
    }
}
