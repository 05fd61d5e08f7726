/*
 * Exercises the home screen: its feature buttons, navigation drawer, social links, back handling
 * and storage-permission result. click clears recorded starts, clicks, idles the main looper and
 * returns the next started intent, so each check sees only what that click launched. tap and
 * withText find the views, by id or by visible text, that are fed to click. Drawer state is read
 * through drawerOpen, which renders frames because the drawer's slide only advances when drawn.
 */
package com.brivatra.tools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatra.tools.R;
import com.brivatra.tools.statussaver.RecStatusActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.waweb.WAWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

/** Job 2: the home screen's buttons, drawer and links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new test instance per method, so every test gets a freshly set-up home screen.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /** The intent that the click on view started, or null. */
    private Intent click(View view) {
        // Clearing first keeps an earlier start from being mistaken for this click's result. A
        // null result means the click started nothing.
        shadowOf(home).clearNextStartedActivities();
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Draws frames until the drawer's slide has settled (a draw drives DrawerLayout's animation). */
    private boolean drawerOpen() {
        // Each of 20 rounds advances the looper 50 ms and draws the whole window onto a 480 by 800
        // bitmap. That gives 20 frames over 1000 ms of simulated time before the drawer state is
        // read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.getWindow().getDecorView().draw(canvas);
        }
        return home.drawerLayout.isDrawerOpen(Gravity.START);
    }

    private String tap(int id) {
        Intent next = click(home.findViewById(id));
        // Gives the started screen's class name, or null when the tap started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    private View withText(String text) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; an empty match list throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    @Test
    public void featureButtonsOpenTheirScreens() {
        assertEquals(MenuActivity.class.getName(), tap(R.id.navSettings));
        assertEquals(SendMessageActivity.class.getName(), tap(R.id.navSendMessage));
        assertEquals(RecStatusActivity.class.getName(), tap(R.id.navStatus));
        assertEquals(WAWebActivity.class.getName(), tap(R.id.navSavedImage));
        assertEquals(MainActivity.class.getName(), tap(R.id.navDp));
        // The video button starts nothing and only shows a toast.
        assertNull(tap(R.id.navSaveVideo));
        assertEquals("Coming soon....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerAndLinks() {
        // The profile button is visible while the drawer is closed. One tap opens the drawer, and
        // a second tap closes it again.
        assertTrue("navProfile shows with the drawer closed", home.findViewById(R.id.navProfile).isShown());
        tap(R.id.navProfile);
        assertTrue(drawerOpen());
        // Every drawer row goes to HomeNavigator kind 3, which opens the status saver.
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.drawerListView)).getChildCount());
        assertEquals(RecStatusActivity.class.getName(), click(withText("Share")).getComponent().getClassName());
        tap(R.id.navProfile);
        assertFalse(drawerOpen());

        // The social rows open ACTION_VIEW intents whose data is each page's web address.
        Intent fb = click(withText("Facebook"));
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals("https://www.facebook.com/SampleTools", fb.getDataString());
        assertEquals("https://www.instagram.com/SampleTools/", click(withText("Instagram")).getDataString());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        // Opening without animation makes the drawer open at once. The first back press must close
        // it and keep the activity; only the second press finishes it.
        home.drawerLayout.openDrawer(Gravity.START, false);
        home.onBackPressed();
        assertFalse(drawerOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void statusSaverNeedsBothStoragePermissions() {
        int granted = PackageManager.PERMISSION_GRANTED, refused = PackageManager.PERMISSION_DENIED;
        String[] both = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        shadowOf(home).clearNextStartedActivities();
        // Request code 1 with one refusal, code 1 with an empty result array, and code 2 with both
        // granted must all start nothing. Only code 1 with both permissions granted opens the
        // status saver.
        home.onRequestPermissionsResult(1, both, new int[]{granted, refused});
        home.onRequestPermissionsResult(1, both, new int[0]);
        home.onRequestPermissionsResult(2, both, new int[]{granted, granted});
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(1, both, new int[]{granted, granted});
        assertEquals(RecStatusActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
