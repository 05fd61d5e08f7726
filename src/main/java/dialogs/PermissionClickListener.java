/*
 * Every kind runs the default branch, so kind does not change what a click does: the dialog is
 * dismissed and the user is sent to the system's details page for this package.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Button of a permission explanation dialog. Kind 2 (Full DP camera): opens the app's settings
 * page so the user can grant the camera; MainActivity checks the permission again when it
 * returns under request code 44.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public PermissionClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI built from this app's own package name selects its details page
                // rather than another app's.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 44);
                break;
        }
    }
}
