/*
 * Creates a WebView as the whole content, configures it, attaches a WAWebClient carrying this
 * screen's message kind, then loads the page. Subclasses change only the kind, through
 * messageKind, which onCreate calls before the load.
 */
package com.waweb;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home's "saved image" screen: WhatsApp Web in a WebView, so the QR code shown there can be
 * scanned from another phone. WhatsApp Web serves its login page only to desktop browsers, hence
 * the desktop user agent.
 */
public class WAWebActivity extends AppCompatActivity {
    public static final String WHATSAPP_WEB_URL = "https://web.whatsapp.com/";
    public static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        // The page is a script-driven web app, so it needs JavaScript and DOM storage to run at
        // all.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(DESKTOP_USER_AGENT);
        // Wide viewport with overview mode lays the desktop page out at its own width and starts
        // zoomed out to fit the screen; pinch zoom stays on while the on-screen zoom buttons are
        // hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Set before loadUrl so the very first load already goes through the client.
        webView.setWebViewClient(new WAWebClient(this, messageKind()));
        webView.loadUrl(WHATSAPP_WEB_URL);
    }

    /** The app.analytics.DispatchTask kind that shows this screen's messages as toasts. */
    public int messageKind() {
        return 20;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
