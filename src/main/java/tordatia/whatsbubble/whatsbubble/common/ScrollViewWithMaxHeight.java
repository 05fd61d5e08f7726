/*
 * ScrollView whose measured height is limited to a maxHeight read from its XML attribute, where -1
 * means no limit. The cap is written both into the measure spec and into the layout params before
 * the normal measurement runs.
 */
package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

import tordatia.whatsbubble.whatsbubble.R;

public class ScrollViewWithMaxHeight extends ScrollView {
    public int maxHeight = -1;

    public ScrollViewWithMaxHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ScrollViewWithMaxHeight, 0, 0);
        try {
            // The attribute is read as an int, defaulting to -1, and the TypedArray is recycled in
            // finally even if reading fails.
            setMaxHeight(styledAttributes.getInt(R.styleable.ScrollViewWithMaxHeight_maxHeight, -1));
        } finally {
            styledAttributes.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Cap the height at maxHeight when one is set.
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int heightCap = this.maxHeight;
            // With a spec size of 900 and a cap of 600 the height becomes 600. Without a cap the
            // size stays 900, but the mode still becomes AT_MOST.
            if (!(heightCap == -1 || size <= heightCap)) {
                size = heightCap;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
            getLayoutParams().height = size;
        } catch (Exception unused) {
            Log.e("onMesure", "Error forcing height");
        } finally {
            // Runs in finally, so measurement always completes: with the capped spec when it was
            // built, or the original spec if an exception came first.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
