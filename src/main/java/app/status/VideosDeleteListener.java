/*
 * Adds nothing to PhotosDeleteListener: both kinds run its code, and its cast accepts the Videos
 * tab as a PhotosStatusFragment.
 */
package app.status;

import app.events.ActionClickListener;

/**
 * Buttons of the Videos tab's delete confirmation, as the Photos tab's: kind 0 only closes the dialog.
 */
public final class VideosDeleteListener extends PhotosDeleteListener {
    public VideosDeleteListener(ActionClickListener listener, int kind) {
        super(listener, kind);
    }
}
