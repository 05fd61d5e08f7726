package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

import res.ScrollStyleable;

public class ScrollViewWithMaxHeight extends ScrollView {
    public int maxHeight = -1;

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, ScrollStyleable.styleable, 0, 0);
        try {
            setMaxHeight(obtainStyledAttributes.getInt(0, -1));
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        try {
            // Cap the height at maxHeight when one is set.
            int size = MeasureSpec.getSize(i2);
            int i3 = this.maxHeight;
            if (!(i3 == -1 || size <= i3)) {
                size = i3;
            }
            i2 = MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
            getLayoutParams().height = size;
        } catch (Exception unused) {
            Log.e("onMesure", "Error forcing height");
        } finally {
            super.onMeasure(i, i2);
        }
    }

    public void setMaxHeight(int i) {
        this.maxHeight = i;
    }
}
