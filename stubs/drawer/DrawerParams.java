// Stand-in: DrawerLayout's LayoutParams; only copied library code uses it.
package drawer;

import android.view.ViewGroup;

public class DrawerParams extends ViewGroup.MarginLayoutParams {
    public boolean isPeeking;

    public DrawerParams(int width, int height) {
        super(width, height);
    }
}
