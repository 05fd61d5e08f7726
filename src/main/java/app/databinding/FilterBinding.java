/*
 * Holds the effect tab's views so they are passed around together: the root layout, the list of
 * effect chips and the seek bar.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the editor's effect tab.
 */
public final class FilterBinding {
    public final LinearLayout root;
    public final RecyclerView filterList;
    public final SeekBar seekBar;

    public FilterBinding(LinearLayout root, RecyclerView filterList, SeekBar seekBar) {
        this.root = root;
        this.filterList = filterList;
        this.seekBar = seekBar;
    }
}
