// Stand-in: MeetMe's HorizontalListView with the internals its gesture listener uses; only copied library code uses it.
package com.draveto.quick.nocrop;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class HorizontalListView extends AdapterView<ListAdapter> {
    public GestureDetector gestureDetector;
    public boolean touchBlocked;
    public int firstAdapterIndex;
    public ListAdapter adapter;
    public View.OnClickListener clickListener;
    public int nextX;

    public HorizontalListView(Context context) {
        super(context);
    }

    public static void startTouchScroll(HorizontalListView view) {
        view.onTouchScroll();
    }

    public static void updateOverscroll(HorizontalListView view, int distance) {
        view.onOverscroll(distance);
    }

    public abstract void handleDown(MotionEvent event);

    public abstract void handleFling(float velocityX);

    public abstract void releaseTouchedChild();

    public abstract int getChildIndex(int x, int y);

    public abstract void requestParentNoIntercept(Boolean disallow);

    public abstract void onTouchScroll();

    public abstract void onOverscroll(int distance);
}
