package tordatia.whatsbubble.whatsbubble.common;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class TightTextView extends TextView {
    public TightTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Exact widths are left alone. Otherwise a wrapped TextView keeps the full available
        // width, which leaves empty space beside short lines.
        if (MeasureSpec.getMode(i) != MeasureSpec.EXACTLY) {
            Layout layout = getLayout();
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                // Shrink the width to that of the widest wrapped line.
                float f = 0.0f;
                for (int i4 = 0; i4 < lineCount; i4++) {
                    f = Math.max(f, layout.getLineWidth(i4));
                }
                // For example, line widths of 180.2 and 240.6 remeasure with AT_MOST 241 plus the
                // padding, but only when that is narrower than the current width.
                int ceil = (int) Math.ceil((double) f);
                ceil += getCompoundPaddingLeft() + getCompoundPaddingRight();
                if (ceil < getMeasuredWidth()) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(ceil, Integer.MIN_VALUE), i2);
                }
            }
        }
    }
}
