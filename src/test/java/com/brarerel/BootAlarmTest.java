/*
 * Checks under Robolectric that a boot-completed broadcast makes the app schedule a wake-up alarm
 * for this evening whose PendingIntent targets AlarmHandler, and that firing it posts notification
 * 1001 on channel "notify" opening HomeActivity. The second test hands the receiver a different
 * boot action directly and expects no alarm at all.
 */
package com.brarerel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;

import alarms.AlarmHandler;
import com.brivatra.tools.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Job 10: after boot, an evening alarm whose receiver posts the app's notification. */
@RunWith(RobolectricTestRunner.class)
public class BootAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void bootSetsAnEveningAlarmThatNotifies() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered only when the main looper runs, so the alarm is read after
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        Calendar now = Calendar.getInstance();
        // The trigger must fall on today's date, not on a later day.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // HOUR_OF_DAY 22 admits any minute of that hour, so the accepted window is 20:00 to 22:59
        // local time.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) >= 20 && at.get(Calendar.HOUR_OF_DAY) <= 22);
        assertEquals(AlarmHandler.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // fireAlarm sends the saved PendingIntent; the receiver's work again waits for the looper
        // before the notification is read.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("notify", shown.getChannelId());
        assertEquals(HomeActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anotherBroadcastSetsNoAlarm() {
        // Calling onReceive directly skips broadcast delivery, so no looper idle is needed before
        // the check.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
