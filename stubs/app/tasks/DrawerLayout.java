// Stand-in: DrawerLayout's package-private drawer lookup, lock mode, close and cancel state as its ViewDragCallback sees them; only copied library code uses it.
package app.tasks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class DrawerLayout extends ViewGroup {
    public boolean childrenCanceledTouch;

    public DrawerLayout(Context context) {
        super(context);
    }

    public abstract View findDrawerWithGravity(int gravity);

    public abstract int getDrawerLockMode(View drawer);

    public abstract void closeDrawer(View drawer, boolean animate);
}
