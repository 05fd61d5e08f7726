package app.beldazo;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.media.MediaItem;

/**
 * Copies the checkbox state into the MediaItem at position, then reports the whole item list, not
 * only the selected items.
 */
public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    // 0 for the status adapter, otherwise the video adapter
    public final int i;

    public final BaseAdapter adapter;

    public final int position;

    public SelectionChangeListener(BaseAdapter adapter, int position, int i) {

        this.i = i;

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MediaItem imageItem;

        // Any value other than 0 casts adapter to VideoAdapter; a mismatched adapter throws
        // ClassCastException.
        switch(i) {
            case 0:
                StatusAdapter statusAdapter = (StatusAdapter) adapter;

                imageItem = (MediaItem) statusAdapter.items.get(position);


                imageItem.selected = isChecked;

                if (statusAdapter.selectionListener != null) {
                    statusAdapter.selectionListener.onSelectionChanged(statusAdapter.items);
                }
                return;
            default:
                VideoAdapter statusAdapter2 = (VideoAdapter) adapter;

                imageItem = (MediaItem) statusAdapter2.items.get(position);


                imageItem.selected = isChecked;

                if (statusAdapter2.selectionListener != null) {
                    statusAdapter2.selectionListener.onSelectionChanged(statusAdapter2.items);
                }
                return;


        }
    }
}
