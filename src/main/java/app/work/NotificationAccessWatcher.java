/*
 * A self-reposting poll on the given handler: each run either stops, reposts itself after 1000 ms,
 * or ends by bringing MenuActivity to the front. The caller must post the first run. No repost
 * follows the front call, so polling ends there.
 */
package app.work;

import android.content.Intent;
import android.os.Handler;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/**
 * Kind 14: started when the bubble settings open the system's notification access screen. It
 * checks every second whether the app's notification access is on, and then brings the bubble
 * settings back to the front. It stops when the settings screen is gone.
 */
public final class NotificationAccessWatcher implements Runnable {
    public final MenuActivity activity;
    public final int kind;
    public final Handler handler;

    public NotificationAccessWatcher(MenuActivity activity, int kind, Handler handler) {
        this.activity = activity;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!activity.isNotificationListenerEnabled()) {
            handler.postDelayed(this, 1000);
            return;
        }
        Intent intent = new Intent(activity, MenuActivity.class);
        // REORDER_TO_FRONT brings an existing MenuActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
