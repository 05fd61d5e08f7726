// Stand-in: databinding's ViewDataBinding with its root view and dirty flags; only copied library code uses it.
package databind;

import android.util.SparseIntArray;
import android.view.View;

public abstract class LayoutBinding extends W.ViewDataBinding {
    public final View rootView;
    public long dirtyFlags;

    public LayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Fills slots only by view id and ignores includes, unlike databinding's mapBindings, which
     * also maps tagged views and included layouts.
     */
    public static Object[] mapBindings(View root, int count, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        if (viewsWithIds != null) {
            for (int i = 0; i < viewsWithIds.size(); i++) {
                bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
            }
        }
        return bindings;
    }

    public void invalidateAll() {
        dirtyFlags = -1L;
    }
}
