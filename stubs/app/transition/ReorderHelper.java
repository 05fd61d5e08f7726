// Stand-in: Material's TabLayout SlidingTabIndicator tween; only copied library code uses it.
package app.transition;

import android.view.View;

public interface ReorderHelper {
    void applyTransition(View start, View end, float fraction);
}
