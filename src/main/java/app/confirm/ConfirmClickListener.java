/*
 * Answers the delete dialog opened from the preview pager. On yes it deletes the file behind the
 * current page, reports the outcome in a toast, and drops the page only when the delete worked.
 */
package app.confirm;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import com.brivatra.tools.statussaver.PagerPreviewActivity;

import app.events.ActionClickListener;

import java.io.File;

/**
 * Buttons of the preview pager's delete confirmation: kind 0 ("Yes") deletes the status on screen,
 * any other kind ("No") only closes the dialog.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ActionClickListener listener;
    public final int kind;

    public ConfirmClickListener(ActionClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // listener.target must be the PagerPreviewActivity, or this cast throws.
                PagerPreviewActivity activity = (PagerPreviewActivity) listener.target;
                // The current page is read when the button is tapped, so whatever the pager shows
                // at that moment is what gets deleted.
                int position = activity.viewPager.getCurrentItem();
                String path = activity.mediaItems.get(position).path;
                // The same split as the share button: a document URI from API 30 when the list
                // came from a document tree, a plain file otherwise.
                boolean deleted;
                if (activity.useContentUri && Build.VERSION.SDK_INT >= 30) {
                    DocumentFile documentFile = DocumentFile.fromSingleUri(activity, Uri.parse(path));
                    // A null DocumentFile counts as a failed delete instead of throwing.
                    deleted = documentFile != null && documentFile.delete();
                } else {
                    deleted = new File(path).delete();
                }
                if (deleted) {
                    Toast.makeText(activity, "Deleted successfully", Toast.LENGTH_SHORT).show();
                    // The page is removed only after a delete that worked. On failure the list and
                    // the pager stay as they were.
                    activity.removeItem(position);
                } else {
                    Toast.makeText(activity, "Couldn't delete this file", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                // The no branch deletes nothing.
                dialog.dismiss();
        }
    }
}
