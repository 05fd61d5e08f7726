package app.adclient;

/**
 * Stand-in for the Mobile Ads initialization callback (not served by any registry): passes the
 * end of initialization on to its settings manager.
 */
public final class InitCompleteCallback {
    public final AdsSettingManager manager;

    public InitCompleteCallback(AdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        manager.onInitialized();
    }
}
