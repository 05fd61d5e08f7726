// Stand-in: Material's BottomSheetBehavior settle call; only copied library code uses it.
package app.callback;

import android.view.View;

public interface BottomSheetBehavior {
    void settleToState(View child, int state, boolean animate);
}
