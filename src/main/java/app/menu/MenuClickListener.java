/*
 * One click handler for the menu screen's buttons, where action chooses the job: overlay
 * permission, notification access, back, clearing the background image, toggling bubbles, dark
 * mode, and sound. Most branches flip a field on MenuActivity, save it to one of the activity's
 * two preference stores and update the matching view. Enabling bubbles also lays the bubbles out
 * and starts MyNewNotifyingService, while the notification-access branch schedules a
 * NotificationAccessWatcher on a Handler.
 */
package app.menu;

import androidx.core.app.NotificationCompat;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import app.bubble.BubbleChatWindow;


import app.work.NotificationAccessWatcher;

import com.brivatra.tools.MyApplication;
import com.brivatra.tools.ui.HomeActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final MenuActivity activity;

    public MenuClickListener(MenuActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
              activity. permissionDialog.dismiss();
                // Settings open only while the overlay permission is still missing; otherwise the
                // dialog just closes.
                if (!Settings.canDrawOverlays(activity)) {
                    Intent overlaySettingsIntent=new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + activity.getPackageName()));
                    Log.e("Packagename",activity. getPackageName());
                    // The answer returns to the activity's result callback under request code
                    // 1245.
                    activity.startActivityForResult(overlaySettingsIntent, 1245/*OVERLAY PERMISSION_REQ*/);
                }

                break;
            case 1:
                // Any failure starting the settings screen, such as no activity handling the
                // action, is swallowed, and the watcher is then never scheduled.
                try {
                    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    // The Handler uses the current thread's Looper and runs the watcher after 100
                    // ms; the same handler and the value 14 are passed to the watcher unchanged.
                    Handler handler = new Handler();
                    handler.postDelayed(new NotificationAccessWatcher(activity, 14, handler), 100);
                } catch (Throwable e) {
                }

                break;
            case 2:
                activity.onBackPressed();
                break;
            case 3:
                // apply() updates the in-memory values at once, so the check just below already
                // reads null and the views reset.
                MenuActivity.prefs.edit().putString("whatsbubbleBgImage", null).apply();
                MenuActivity.prefs.edit().putString("whatsbubbleBgImageName", null).apply();
                if(MenuActivity.prefs.getString("whatsbubbleBgImageName", null) == null){
                    activity.imageNameText.setVisibility(View.GONE);
                    activity. bgImageButton.setText("Select");
                    activity. bgImageView.setVisibility(View.GONE);

                }
                BubbleChatWindow.backgroundBitmap = null;
                break;
            case 4:
                // bubbleEnabled holds the current state, so a click turns it on when it is off and
                // off when it is on; the whatsbubblenable key is written in both branches.
                if (!activity.bubbleEnabled) {
                    activity.toggleText.setText("Disable");
                  activity.  bubbleEnabled = true;
                    Bitmap img = BitmapFactory.decodeResource(activity.activityInstance.getResources(),
                            R.mipmap.profile);
                    Intent openIntent = new Intent(activity.activityInstance, HomeActivity.class);
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing one with request code
                    // 1002.
                    PendingIntent openPendingIntent = PendingIntent.getActivity(activity.activityInstance, 1002, openIntent, PendingIntent.FLAG_UPDATE_CURRENT
                            | PendingIntent.FLAG_IMMUTABLE);

                    Bundle selected = new Bundle();

                    IconCompat shortcutIcon = IconCompat.createWithResource(activity.activityInstance, R.drawable.ic_mark_chat_unread);


                    new NotificationCompat.Action(shortcutIcon, "Acme", openPendingIntent);

                    BubbleChatWindow bubbleChatWindow = new BubbleChatWindow(activity.getApplicationContext());
                    // Layout failures are ignored, so the service still starts and the preference
                    // is still saved.
                    try {
                        bubbleChatWindow.relayoutBubbles();
                    } catch (Throwable th) {
                    }

                    // startService runs on every enable; a service that is already running gets
                    // another start command rather than a second instance.
                    Intent serviceIntent = new Intent(activity.activityInstance, MyNewNotifyingService.class);
                    activity.startService(serviceIntent);
                    activity.defaultPrefs.edit().putBoolean("whatsbubblenable", activity.bubbleEnabled).apply();
                } else {
                    activity.toggleText.setText("Enable");
                    activity. bubbleEnabled = false;
                    activity.defaultPrefs.edit().putBoolean("whatsbubblenable", activity.bubbleEnabled).apply();
                }

                break;
            case 5:
                // Only the flag and its preference change here; nothing in this branch redraws the
                // screen.
                activity.darkModeEnabled = !activity.darkModeEnabled;

                MenuActivity.prefs.edit().putBoolean("whatsbubbledarkmode", activity.darkModeEnabled).apply();
                break;
            default:
                // Other actions toggle the sound: turning it off is silent, and turning it on
                // plays the bubble sound once.
                if (activity.bubbleSoundEnabled) {
                    activity.bubbleSoundEnabled = false;
                 activity.defaultPrefs.edit().putBoolean("whatsbubblenablesound", false).apply();
                    activity.soundLabel.setVisibility(View.GONE);

                } else {
                   MediaPlayer mp = MediaPlayer.create(MyApplication.mainAppContext, R.raw.bubble_sound);
                    // No reference to the player is kept, so it releases itself when playback
                    // completes.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    activity.bubbleSoundEnabled = true;
                    activity.defaultPrefs.edit().putBoolean("whatsbubblenablesound", true).apply();
                    activity.soundLabel.setVisibility(View.VISIBLE);

                }
        }

    }

}
