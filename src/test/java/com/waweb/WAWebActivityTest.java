/*
 * Opens WhatsApp Web from the home screen's saved-image button and checks each step. The button
 * logs a whatsapp_scan analytics event and starts an activity, and that intent is used to build
 * WAWebActivity. The activity loads the WhatsApp Web address with a desktop Linux user agent. Its
 * WebViewClient shows a toast only when the failing request is for the main frame.
 */
package com.waweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.brivatra.tools.R;
import com.brivatra.tools.ui.HomeActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WAWebActivityTest {

    static WebResourceRequest request(boolean mainFrame) {
        // Every method of the proxy answers with mainFrame, so isForMainFrame reports whichever
        // flag the test chooses.
        return (WebResourceRequest) Proxy.newProxyInstance(WAWebActivityTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void savedImageButtonOpensWhatsAppWebAndOnlyAFailedPageToasts() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.navSavedImage).performClick();
        // The newest entry is the button's event, and its Pair's first holds the event name.
        List<?> events = FirebaseAnalytics.getInstance(home).loggedEvents;
        assertEquals("whatsapp_scan", ((android.util.Pair<?, ?>) events.get(events.size() - 1)).first);

        Intent toWeb = shadowOf(home).getNextStartedActivity();
        WAWebActivity web = Robolectric.buildActivity(WAWebActivity.class, toWeb).setup().get();
        assertEquals("https://web.whatsapp.com/", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getUserAgentString().contains("X11; Linux"));

        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // A subresource error, passed with a null error object, must leave the toast count at
        // zero.
        client.onReceivedError(web.webView, request(false), null);
        assertEquals(0, ShadowToast.shownToastCount());
        client.onReceivedError(web.webView, request(true), null);
        assertEquals("Couldn't open WhatsApp Web. Check your internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
