/*
 * Asks for the POST_NOTIFICATIONS runtime permission, which exists only from API 33; older
 * versions need no request.
 */
package bubble;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Notification permission for the bubble and reminder notifications.
 */
public final class NotificationPermission {
    private NotificationPermission() {
    }

    /** On Android 13 and later, asks for the notification permission while it is not granted. */
    public static void start(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 2.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }
}
