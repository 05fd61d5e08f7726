// Stand-in: work-runtime's SystemForegroundService with its notification manager; only copied library code uses it.
package app.callback;

import android.app.NotificationManager;

public class SystemForegroundService {
    public NotificationManager notificationManager;
}
