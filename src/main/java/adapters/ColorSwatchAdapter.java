/*
 * Supplies a grid with plain coloured squares. getCount and getItem read straight from colors,
 * getItemId is the position itself, and getView reuses a recycled view when it gets one, only
 * recolouring it. context and colors must be set before the grid asks for items.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * The chat colour grid of the bubble settings: one square swatch per colour of colors, in order,
 * so a grid position is an index into colors.
 */
public final class ColorSwatchAdapter extends BaseAdapter {
    public Context context;
    public int[] colors;

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView;
        if (swatch == null) {
            swatch = new View(context);
            // 48 dp converted to pixels, e.g. 144 px at density 3.0; the cast truncates any
            // fraction.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
