/*
 * Checks that creating the application sets up its helpers and three silent notification channels,
 * and that the splash screen starts the home screen only after 4.5 s and then finishes itself. It
 * also checks that a splash destroyed before that point starts nothing. Both tests move time only
 * through the paused main looper, using advance, so no real waiting happens and the 4500 ms
 * boundary can be hit exactly.
 */
package com.brivatra.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.brivatra.tools.ui.HomeActivity;
import com.brivatra.tools.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.startup.StartupHelper;

/** Job 1: the application's set-up, the splash for 4.5 s, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs every main-looper task that falls due within the next ms milliseconds of simulated
     * clock. The splash's delayed start can only fire through this, because Robolectric's paused
     * looper never runs delayed posts on its own.
     */
    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashOpensHomeAfterFourAndAHalfSeconds() {
        // Robolectric has already created the application before the test body runs, so the
        // effects of its creation can be asserted directly.
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.lifecycleHelper);
        assertSame(app.getApplicationContext(), StartupHelper.context);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Each of the three channels must exist, since a missing one would throw on getSound, and
        // none may have a sound.
        for (String id : new String[]{"foreground", "notify", "access"}) {
            NotificationChannel channel = nm.getNotificationChannel(id);
            assertNull(id, channel.getSound());
        }
        // Of the three channels, only the foreground channel has its importance checked, and it
        // must be the minimum level.
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel("foreground").getImportance());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4400 ms is 100 ms short of the 4500 ms delay, so nothing may have started yet; the next
        // 100 ms lands exactly on 4500.
        advance(4400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building the home screen from the splash's own intent proves that intent is enough to
        // launch it with its drawer layout inflated.
        assertNotNull(Robolectric.buildActivity(HomeActivity.class, next).setup().get().drawerLayout);
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // At 2000 ms the delay is still pending. Destroying the splash and then running 5000 ms
        // more passes the 4500 ms mark, so any start seen here means the pending task outlived the
        // activity.
        advance(2000);
        splash.pause().stop().destroy();
        advance(5000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
