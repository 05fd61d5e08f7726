/*
 * Having any WebViewClient set keeps link navigation inside the WebView, because the inherited
 * shouldOverrideUrlLoading returns false; the one override reports failures by running a
 * DispatchTask with the screen's kind and a fixed message through runOnUiThread.
 */
package com.waweb;

import android.app.Activity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.analytics.DispatchTask;

/**
 * Keeps WhatsApp Web's links inside the screen's WebView and tells the user when the page itself
 * fails to load. kind is the DispatchTask kind of the screen's toast (19 or 20).
 */
public final class WAWebClient extends WebViewClient {
    public final Activity activity;
    public final int kind;

    public WAWebClient(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failed images or scripts of a loaded page are not reported, only the page itself.
        if (request.isForMainFrame()) {
            activity.runOnUiThread(new DispatchTask(activity, kind, "Couldn't open WhatsApp Web. Check your internet connection."));
        }
    }
}
