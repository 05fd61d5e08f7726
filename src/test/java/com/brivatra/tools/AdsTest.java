/*
 * Runs HomeActivity under Robolectric, where no ad ever loads, and checks what happens instead:
 * the banner container stays gone and empty, the app-open helper holds no ad and is not loading,
 * and every navigation tap still does its work. The analytics events those taps log are compared
 * as one ordered list.
 */
package com.brivatra.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.brivatra.tools.ui.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.waweb.WAWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 11: no ad ever loads, yet banners hide, the actions behind the ad gate run and events are kept. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void failedAdsStayOutOfTheWay() {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).loggedEvents;
        // Cleared first so events from earlier work cannot shift the expected list.
        events.clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.contentFrame.getVisibility());
        assertEquals(0, home.contentFrame.getChildCount());
        MyApplication app = MyApplication.instance;
        assertNull(app.lifecycleHelper.appOpenAd);
        assertFalse(app.lifecycleHelper.isLoadingAd);

        // Only the saved-image tap is checked by the activity it starts; the other three taps are
        // judged by the events they log.
        home.findViewById(R.id.navSavedImage).performClick();
        assertEquals(WAWebActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        for (int id : new int[]{R.id.navSendMessage, R.id.navDp, R.id.navSaveVideo}) {
            home.findViewById(id).performClick();
        }
        List<String> names = new ArrayList<>();
        for (Pair<String, Bundle> event : events) {
            names.add(event.first + ":" + event.second.getString("item_name"));
        }
        // Four events in tap order, each written as event name, colon and item_name; a missing
        // event or another order fails the comparison.
        assertEquals("[whatsapp_scan:whatsapp scan, direct_chat:direct chat, full_dp:full dp, coming_soon:Coming soon]",
                names.toString());
    }
}
