// Stand-in: databinding's listener that rebinds when the root view is attached; only copied library code uses it.
package binding;

import android.view.View;

public class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        // Only removes itself, whereas databinding's listener first runs the binding's pending
        // rebind.
        v.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
