/*
 * Runs once at app open and may ask the system to rebind the notification listener service.
 */
package bubble;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * Start of the chat-bubble feature when the app opens.
 */
public final class NotificationAccess {
    private NotificationAccess() {
    }

    /**
     * When the app already has notification access, asks the system to bind the bubble service
     * again, so bubbles come back after the app was stopped or updated.
     */
    public static void init(Activity activity) {
        // requestRebind exists from API 24. It is asked for only when this package is among the
        // enabled listener packages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && NotificationManagerCompat.getEnabledListenerPackages(activity).contains(activity.getPackageName())) {
            // The service is named by a string, so this file needs no reference to its class.
            NotificationListenerService.requestRebind(new ComponentName(activity,
                    "tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService"));
        }
    }
}
