package app.adclient;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.adconfig.AdRequestSettings;
import app.adsinit.AdsInitListener;

/**
 * Stand-in for the Mobile Ads MobileAdsSettingManager (not served by any registry) under the names
 * the app's inlined MobileAds.initialize uses. Starting it reports "initialized" with no adapters;
 * no ad is ever served.
 */
public final class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public final ArrayList listeners = new ArrayList();
    public Object client;
    public Object requestConfiguration = new AdRequestSettings();

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    /** Adapter name to state; there are no mediation adapters. */
    public Map<String, String> getInitializationStatus() {
        return Collections.emptyMap();
    }

    public void ensureClient(Context context) {
        if (client == null) {
            client = new AdsSettingClient();
        }
    }

    public void initializeClient(Context context) {
        ((AdsSettingClient) client).initialize();
    }

    /** Called through InitCompleteCallback: every queued listener hears the status once. */
    public void onInitialized() {
        ArrayList queued;
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            queued = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : queued) {
            ((AdsInitListener) listener).onInitializationComplete(getInitializationStatus());
        }
    }
}
