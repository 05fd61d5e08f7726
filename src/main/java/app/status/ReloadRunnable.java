/*
 * Runnable carrying one of several follow-up steps for WhatsAppStatusFragment, chosen by kind:
 * reload statuses, show the grid with a fresh adapter, or show the permission dialog.
 */
package app.status;

import android.os.Build;
import android.view.View;

import app.beldazo.StatusAdapter;

public final class ReloadRunnable implements Runnable {
    public final int kind;
    public final WhatsAppStatusFragment fragment;

    public ReloadRunnable(WhatsAppStatusFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The version split matches DeleteClickListener and SaveFilesTask, which read item
                // paths as document URIs from API 30 and as file paths below it.
                if (Build.VERSION.SDK_INT >= 30) {
                    this.fragment.restoreSafAccess();
                } else {
                    this.fragment.loadLegacyStatuses();
                }
                break;
            }
            case 1: {
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.gridView.setVisibility(View.VISIBLE);
                // A new adapter is built over the fragment's current files list, so items added
                // since the last adapter appear; the fragment itself fills the remaining three
                // constructor arguments. Kind 1 and the default kind do exactly the same.
                this.fragment.adapter = new StatusAdapter(this.fragment, this.fragment.files, this.fragment, this.fragment);
                this.fragment.gridView.setAdapter(this.fragment.adapter);
                break;
            }
            case 2: {
                this.fragment.showPermissionDialog(false);
                break;
            }
            default: {
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.gridView.setVisibility(View.VISIBLE);
                this.fragment.adapter = new StatusAdapter(this.fragment, this.fragment.files, this.fragment, this.fragment);
                this.fragment.gridView.setAdapter(this.fragment.adapter);
            }
        }
    }
}
