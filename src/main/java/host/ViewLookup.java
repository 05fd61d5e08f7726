/*
 * Passes the id and root straight to ViewBindings.findChildViewById and returns its result, which
 * is null when nothing matches.
 */
package host;

import android.view.View;

/**
 * Finds a required child view of an editor tab; see ViewBindings.findChildViewById.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(id, rootView);
    }
}
