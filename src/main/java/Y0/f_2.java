package Y0;

import android.view.View;

import host.ViewBindings;

/**
 * Finds a required child view for the Full DP screens' bindings, as host.ViewBindings does.
 */
public final class f_2 {
    private f_2() {
    }

    public static View l(int id, View rootView) {
        return ViewBindings.findChildViewById(id, rootView);
    }
}
