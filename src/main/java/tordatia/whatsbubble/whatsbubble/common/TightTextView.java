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
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Exact widths are left alone. Otherwise a wrapped TextView keeps the full available
        // width, which leaves empty space beside short lines.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            Layout layout = getLayout();
            int lineCount = layout.getLineCount();
            if (lineCount > 1) {
                // Shrink the width to that of the widest wrapped line.
                float widestLineWidth = 0.0f;
                for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
                    widestLineWidth = Math.max(widestLineWidth, layout.getLineWidth(lineIndex));
                }
                // For example, line widths of 180.2 and 240.6 remeasure with AT_MOST 241 plus the
                // padding, but only when that is narrower than the current width.
                int fittedWidth = (int) Math.ceil(widestLineWidth);
                fittedWidth += getCompoundPaddingLeft() + getCompoundPaddingRight();
                if (fittedWidth < getMeasuredWidth()) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(fittedWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
                }
            }
        }
    }
}
