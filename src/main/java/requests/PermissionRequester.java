package requests;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * ActivityCompat.requestPermissions under the name the home screen uses.
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
