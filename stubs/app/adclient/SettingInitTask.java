package app.adclient;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads task that starts the settings client off the calling thread (not
 * served by any registry); kind 0 runs on the background executor, kind 1 on the serial one.
 */
public final class SettingInitTask implements Runnable {
    public final AdsSettingManager manager;
    public final Context context;
    public final int kind;

    public SettingInitTask(AdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initializeClient(context);
    }
}
