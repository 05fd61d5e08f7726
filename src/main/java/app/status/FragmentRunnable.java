/*
 * Runs one step of the business fragment's status loading, chosen by action. Action 0 is the
 * background load queued by onCreateView. Action 1 opens the storage permission dialog. Action 2,
 * or any other value, swaps the empty view for the grid with a new adapter; the loaders post these
 * to the main looper.
 */
package app.status;

import android.os.Build;
import android.view.View;

import app.beldazo.StatusAdapter;

public final class FragmentRunnable implements Runnable {
    public final int action;
    public final WhatsAppBusinessFragment fragment;

    public FragmentRunnable(WhatsAppBusinessFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Android 11 and later read through a granted document tree; older versions list
                // the folder directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    this.fragment.restoreSafAccess();
                } else {
                    this.fragment.loadLegacyStatuses();
                }
                break;
            case 1:
                this.fragment.showPermissionDialog(false);
                break;
            case 2:
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.gridView.setVisibility(View.VISIBLE);
                // Each loader assigns a fresh list to files, so the adapter is built again over
                // the current list rather than just notified.
                this.fragment.adapter = new StatusAdapter(fragment, fragment.files, fragment, fragment);
                this.fragment.gridView.setAdapter(this.fragment.adapter);
                break;
            default:
                this.fragment.emptyView.setVisibility(View.GONE);
                this.fragment.gridView.setVisibility(View.VISIBLE);
                this.fragment.adapter = new StatusAdapter(fragment, fragment.files, fragment, fragment);
                this.fragment.gridView.setAdapter(this.fragment.adapter);
                break;

        }
    }
}
