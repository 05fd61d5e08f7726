package app.beldazo;

import java.util.List;

import x4.MediaItem;

/**
 * Called with the full item list after any checkbox change; callers filter on selected.
 */
public interface ImageSelectionListener {

    void onSelectionChanged(List<MediaItem> selecteci);
}
