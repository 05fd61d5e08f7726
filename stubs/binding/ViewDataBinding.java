// Stand-in: databinding's ViewDataBinding with its rebind state; only copied library code uses it.
package binding;

import android.view.View;

import java.lang.ref.ReferenceQueue;

public abstract class ViewDataBinding {
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    public static final AttachListener attachListener = new AttachListener();

    public boolean pendingRebind;
    public final View root;

    public ViewDataBinding(View root) {
        this.root = root;
    }

    public abstract void executePendingBindings();
}
