/*
 * Handles the two buttons of the delete confirmation dialog: kind 0 only dismisses it, and any
 * other kind deletes every item in the owning fragment's selectedFiles. Deletion goes through
 * DocumentFile on API 30 and up and through java.io.File below it. Deleted items are collected so
 * they can be dropped from the fragment's files list after the loop. It then refreshes the
 * adapter, toasts the outcome, hides the selection bar and unchecks the select-all box. It reaches
 * WhatsAppStatusFragment's selectedFiles, files, adapter, selectionBar and selectAllBox through
 * the SelectionActionListener that created it.
 */
package app.status;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the dismiss-only button and anything else for the deleting one;
     * SelectionActionListener builds one of each.
     */
    public final int kind;
    public final SelectionActionListener listener;

    public DeleteClickListener(SelectionActionListener selectionActionListener, int kind) {
        this.kind = kind;
        this.listener = selectionActionListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
        case 0: {
            dialogInterface.dismiss();
            break;
        }
        default: {
            ArrayList<MediaItem> deletedItems = new ArrayList<MediaItem>();
            SelectionActionListener selectionActionListener = this.listener;
            WhatsAppStatusFragment parent = selectionActionListener.owner;
            Iterator iterator = parent.selectedFiles.iterator();
            // -1: nothing deleted yet, 1: all deleted so far, 0: at least one failure
            int deleteSuccess = -1;
            while (true) {
                if (!iterator.hasNext()) {
                    // Cleared only once iteration has finished, because the loop above walks this
                    // same collection.
                    selectionActionListener.owner.selectedFiles.clear();
                    // Removal uses the collected list, so files changes only after every delete
                    // attempt is done, and items whose delete failed stay in files.
                    iterator = deletedItems.iterator();
                    while (iterator.hasNext()) {
                        MediaItem item = (MediaItem)iterator.next();
                        ArrayList<MediaItem> files = selectionActionListener.owner.files;
                        files.remove(item);
                    }
                    selectionActionListener.owner.adapter.notifyDataSetChanged();
                    // Example: with three items where the second fails, the value goes 1, then 0,
                    // then stays 0, so the failure toast shows. An empty selection, or one where
                    // every item is skipped, leaves -1 and shows no toast.
                    if (deleteSuccess == 0) {
                        Toast.makeText(selectionActionListener.owner.getContext(), "Couldn't delete some files", Toast.LENGTH_SHORT).show();
                    } else if (deleteSuccess == 1) {
                        Toast.makeText(selectionActionListener.owner.getActivity(), "Deleted successfully", Toast.LENGTH_SHORT).show();
                    }
                    selectionActionListener.owner.selectionBar.setVisibility(View.GONE);
                    selectionActionListener.owner.selectAllBox.setChecked(false);
                    break;
                }
                MediaItem mediaItem = (MediaItem)iterator.next();
                // On API 30 and up, path holds a document URI. When exists() is false the item is
                // skipped without changing deleteSuccess. When delete() is false the item reaches the
                // failure line.
                if (Build.VERSION.SDK_INT >= 30) {
                    DocumentFile documentFile = DocumentFile.fromTreeUri(selectionActionListener.owner.context, Uri.parse(mediaItem.path));
                    if (!documentFile.exists()) continue;
                    if (documentFile.delete()) {
                        deletedItems.add(mediaItem);
                        if (deleteSuccess != 0) {
                            deleteSuccess = 1;
                        }
                        continue;
                    }
                } else {
                    File file = new File(mediaItem.path);
                    // Below API 30 a missing file counts as a failure, while the API 30 branch
                    // skips it.
                    if (file.exists() && file.delete()) {
                        deletedItems.add(mediaItem);
                        if (deleteSuccess != 0) {
                            deleteSuccess = 1;
                        }
                        continue;
                    }
                }
                // Once this sets 0, the guards above keep it at 0 for the rest of the batch.
                deleteSuccess = 0;
            }
            break;
        }
        }
    }
}
