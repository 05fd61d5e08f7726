/*
 * Connects WhatsAppStatusFragment's selection-bar buttons to the delete and save flows; both flows
 * later read this listener's owner field to reach the fragment's selection and views.
 */
package app.status;

import android.app.AlertDialog;
import android.view.View;

/**
 * Kind 0 asks for delete confirmation. Any other kind passes a kind-0 SaveFilesTask to InterstitialGate.showThenRun.
 */
public final class SelectionActionListener implements View.OnClickListener {
    public final int kind;
    public final WhatsAppStatusFragment owner;

    public SelectionActionListener(WhatsAppStatusFragment whatsAppStatusFragment, int kind) {
        this.kind = kind;
        this.owner = whatsAppStatusFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                if (!this.owner.selectedFiles.isEmpty()) {
                    // Yes sits on the negative button with the deleting kind-1 listener, and No
                    // sits on the positive button with the dismiss-only kind-0 listener. An empty
                    // selection shows no dialog.
                    new AlertDialog.Builder(this.owner.getContext()).setMessage("Are you sure , You want to delete selected files?").setCancelable(true).setNegativeButton("Yes", new DeleteClickListener(this, 1)).setPositiveButton("No", new DeleteClickListener(this, 0)).create().show();
                    break;
                }
                break;
            }
            default: {
                // Save has no empty-selection check here; SaveFilesTask makes that check itself
                // when it runs.
                com.bumptech.glide.InterstitialGate.showThenRun(this.owner.getContext(), new SaveFilesTask(0, this));
            }
        }
    }
}
