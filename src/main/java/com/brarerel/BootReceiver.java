/*
 * On device boot, cancels any pending alarm broadcast aimed at AlarmHandler and schedules a new
 * exact wakeup alarm for a random minute between 20:00 and 22:59 of the current day. The cancel
 * and the new alarm use the same context, request code 0 and intent, so they refer to the same
 * PendingIntent.
 */
package com.brarerel;

import alarms.AlarmHandler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.Random;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent handlerIntent = new Intent(context, AlarmHandler.class);
            // FLAG_NO_CREATE returns an existing alarm PendingIntent or null, so the cancel
            // never creates one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, handlerIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pendingIntent != null && alarmManager != null)
                alarmManager.cancel(pendingIntent);
            Random random = new Random();

            // Lower limit starting point
            int randomHour = random.nextInt(3) + 20;

            int randomMinute = random.nextInt(60);

            Calendar calendar = Calendar.getInstance();

            // Year, month and day stay those of today, and only hour, minute and second are
            // replaced. Milliseconds keep their current value.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, randomHour);
            calendar.set(Calendar.MINUTE, randomMinute);
            calendar.set(Calendar.SECOND, 0);

            Log.d("BootReceiver", "Next alarm will trigger at " + calendar.getTime().toString() + " : " + calendar.getTimeInMillis());

            // Without FLAG_NO_CREATE, this call creates the PendingIntent if none exists.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, handlerIntent, PendingIntent.FLAG_IMMUTABLE);
            long ts = calendar.getTimeInMillis();
            // RTC_WAKEUP wakes the device at the wall-clock time, and setExactAndAllowWhileIdle
            // lets the alarm fire even while the device is idle.
            if (alarmManager != null)
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, ts, alarmIntent);
        }
    }
}
