/*
 * Checkbox listener that writes the checked state into the MediaItem at its position. It then
 * reports the full list to the owning adapter's selection listener, if one is set. The kind value
 * picks which adapter type the stored BaseAdapter is cast to, so it must match the adapter passed
 * in or the cast fails.
 */
package app.beldazo;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.media.MediaItem;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {

    // 0 for the status adapter, otherwise the video adapter
    public final int kind;

    /**
     * Kept as the common base type and cast in onCheckedChanged according to kind.
     */
    public final BaseAdapter adapter;

    public final int position;

    public SelectionChangeListener(BaseAdapter adapter, int position, int kind) {

        this.kind = kind;

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MediaItem item;

        switch(kind) {
            case 0:
                StatusAdapter statusAdapter = (StatusAdapter) adapter;

                item = (MediaItem) statusAdapter.items.get(position);


                // Storing the state on the item lets later getView calls restore the checkbox from
                // selected.
                item.selected = isChecked;

                if (statusAdapter.selectionListener != null) {
                    // The receiver gets the whole list, not only the changed item.
                    statusAdapter.selectionListener.onSelectionChanged(statusAdapter.items);
                }
                return;
            default:
                VideoAdapter videoAdapter = (VideoAdapter) adapter;

                item = (MediaItem) videoAdapter.items.get(position);


                item.selected = isChecked;

                if (videoAdapter.selectionListener != null) {
                    videoAdapter.selectionListener.onSelectionChanged(videoAdapter.items);
                }
                return;


        }
    }
}
