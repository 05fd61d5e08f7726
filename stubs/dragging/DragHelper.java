// Stand-in: androidx.customview's ViewDragHelper; only copied library code uses it.
package dragging;

import android.view.View;

public abstract class DragHelper {
    public int dragState;
    public int edgeSize;

    /**
     * Only stores the state; ViewDragHelper also tells its callback when the state changes.
     */
    public void setDragState(int state) {
        this.dragState = state;
    }

    public abstract boolean smoothSlideViewTo(View child, int left, int top);
}
