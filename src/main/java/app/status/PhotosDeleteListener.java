/*
 * Handles the two buttons of the delete confirmation for the saved-file tabs, with the branch
 * chosen by the kind fixed at construction. The deleting branch reaches the tab through
 * listener.target and removes the selected files from disk one by one. It then updates the tab's
 * lists, grid, selection bar, select-all box and empty view in place.
 */
package app.status;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.events.ActionClickListener;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Buttons of the Photos (and Videos) tab's delete confirmation. Kind 0 only closes the dialog; any other kind
 * deletes every selected file and takes the deleted ones off the grid.
 */
public class PhotosDeleteListener implements DialogInterface.OnClickListener {
    public final ActionClickListener listener;
    public final int kind;

    public PhotosDeleteListener(ActionClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default: {
                // The cast also fits VideosStatusFragment, because it extends
                // PhotosStatusFragment.
                PhotosStatusFragment fragment = (PhotosStatusFragment) listener.target;
                ArrayList<MediaItem> deleted = new ArrayList<>();
                for (MediaItem item : fragment.selectedFiles) {
                    // A file that fails to delete stays in files and on the grid; only the files
                    // that were deleted go into deleted.
                    if (new File(item.path).delete()) {
                        deleted.add(item);
                    }
                }
                // This must be computed before the selection is cleared. For example, 3 selected
                // files with 2 deleted gives false and shows the partial-failure toast.
                boolean allDeleted = deleted.size() == fragment.selectedFiles.size();
                fragment.selectedFiles.clear();
                fragment.files.removeAll(deleted);
                fragment.adapter.notifyDataSetChanged();
                Toast.makeText(fragment.getContext(), allDeleted ? "Deleted successfully" : "Couldn't delete some files", Toast.LENGTH_SHORT).show();
                fragment.selectionBar.setVisibility(View.GONE);
                fragment.selectAllBox.setChecked(false);
                // When the last file is gone, the empty view replaces the grid. This matches what
                // loadSavedFiles would show for an empty folder.
                if (fragment.files.isEmpty()) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.gridView.setVisibility(View.GONE);
                }
            }
        }
    }
}
