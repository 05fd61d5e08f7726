// Stand-in: androidx.core's ListViewAutoScrollHelper state; only copied library code uses it.
package scroll;

import android.view.View;
import android.widget.ListView;

public abstract class ListAutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final RampScroller scroller = new RampScroller();
    public final View target;
    public final ListView listView;

    public ListAutoScroller(ListView listView) {
        this.target = listView;
        this.listView = listView;
    }

    public abstract boolean shouldAnimate();
}
