/*
 * Callback that receives the video adapter's whole item list after a checkbox selection changes.
 */
package app.beldazo;

import java.util.List;

import app.media.MediaItem;

public interface VideoSelectionListener {

    void onSelectionChanged(List<MediaItem> items);

}
