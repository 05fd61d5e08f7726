// Stand-in: futuremind's FastScroller with the internals its handle touch listener uses; only copied library code uses it.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import scroller.TrackHolder;

public abstract class FastScroller extends LinearLayout {
    public Object N;
    public TrackHolder M;
    public boolean L;
    public View D_3;

    public FastScroller(Context context) {
        super(context);
    }

    public static void a(FastScroller scroller, float position) {
        scroller.setRecyclerViewPosition(position);
    }

    public abstract boolean c();

    public abstract void setScrollerPosition(float position);

    public abstract void setRecyclerViewPosition(float position);
}
