package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Mobile Ads banner view (not served by any registry). No ad ever loads: a load
 * reports a failure to the listener.
 */
public final class AdView extends FrameLayout {
    public String adUnitId;
    public AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Calls the listener before returning, whereas the SDK's loadAd(AdRequest) returns at once and
     * reports the result later.
     */
    public void loadAd() {
        adListener.onAdFailedToLoad("No fill for " + adUnitId);
    }
}
