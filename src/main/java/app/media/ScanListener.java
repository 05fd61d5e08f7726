/*
 * Logs the outcome of a MediaScannerConnection scan. Only kind 2 is told apart; every other kind
 * logs the path and the uri it received.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media scan callback for the copy and delete helpers. kind names the caller in the log: 1 the
 * image pager's copy, 2 the video viewer's delete, 3 the video viewer's copy. A null uri means the
 * scanner dropped the entry, as it does for a deleted file.
 */
public final class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final Object owner;

    public ScanListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 2:
                // Logs true when uri is null, the sign that the deleted file has left the media
                // store.
                Log.i("ExternalStorage", "Removed " + path + " from the media store: " + (uri == null));
                break;
            default:
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
        }
    }
}
