/*
 * Handles a button of the business screen's delete-confirmation dialog. Action 0 only closes the
 * dialog. Any other action tries to delete every selected item, drops the deleted ones from the
 * fragment's list, refreshes the grid and resets the selection bar and select-all box. All
 * fragment state is reached through the given BusinessSelectionListener, so its fragment must
 * already have built its view and adapter.
 */
package app.status;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;
import android.view.View;
import android.widget.Toast;

import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int action;

    public final BusinessSelectionListener listener;

    public DeleteConfirmListener(BusinessSelectionListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (this.action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // Result flag with three states: -1 means nothing was attempted, 1 means at least
                // one delete worked and none failed, and 0 means some failure. Once 0, it stays 0
                // for the rest of the loop. Example: delete ok, fail, ok gives 1, 0, 0, so the
                // failure toast is shown.
                int success = -1;
                // Deleted items are gathered here and taken out of files after the loop; items
                // that failed stay in the grid.
                ArrayList<MediaItem> filesToRemove = new ArrayList<>();

                for (MediaItem file: this.listener.fragment.selectedFiles) {

                    // On Android 11 and later the stored path is a document URI string, so it is
                    // deleted through DocumentFile; older versions delete the plain file path. A
                    // missing entry counts as a failure only in the older branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        DocumentFile filesFromTree = DocumentFile.fromTreeUri(this.listener.fragment.context, Uri.parse(file.path));
                        if (filesFromTree.exists())  {
                            boolean deleted = filesFromTree.delete();
                            if (deleted) {
                                filesToRemove.add(file);

                                // Only raises -1 to 1, so an earlier failure is not overwritten.
                                if (success != 0) {
                                    success = 1;
                                }

                            } else {

                                success = 0;
                            }
                        }


                    } else {
                        File fileObj = new File(file.path);
                        if (fileObj.exists()) {
                            if (fileObj.delete()) {
                                filesToRemove.add(file);
                                if (success != 0) {
                                    success = 1;
                                }
                            } else {
                                success = 0;
                            }
                        } else {
                            success = 0;
                        }
                    }

                }
                // The selection is emptied for every item, including those that could not be
                // deleted.
                this.listener.fragment.selectedFiles.clear();

                for (MediaItem file: filesToRemove) {
                    this.listener.fragment.files.remove(file);
                }
                this.listener.fragment.adapter.notifyDataSetChanged();
                // With nothing selected the flag stays -1 and neither toast appears.
                if (success == 0) {
                    Toast.makeText(this.listener.fragment.getContext() , "Couldn't Delete Some Files" , Toast.LENGTH_SHORT).show();
                } else if (success == 1) {
                    Toast.makeText(this.listener.fragment.getActivity() , "Deleted successfully" , Toast.LENGTH_SHORT).show();
                }
                this.listener.fragment.selectionBar.setVisibility(View.GONE);
                this.listener.fragment.selectAllBox.setChecked(false);
                break;
        }
    }
}
