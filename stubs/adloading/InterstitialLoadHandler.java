package adloading;

import android.util.Log;

import com.google.android.gms.internal.ads.B6;

/**
 * Stand-in for the Mobile Ads InterstitialAdLoadCallback (not served by any registry). A loaded ad
 * goes to onLoaded; a failure is kept in error.
 */
public class InterstitialLoadHandler {
    public final InterstitialConsumer onLoaded;
    public String error;

    public InterstitialLoadHandler(InterstitialConsumer onLoaded) {
        this.onLoaded = onLoaded;
    }

    public void onAdLoaded(B6 ad) {
        error = null;
        onLoaded.accept(ad);
    }

    /**
     * Gets a plain string here; the Mobile Ads callback gets a LoadAdError.
     */
    public void onAdFailedToLoad(String error) {
        this.error = error;
        Log.d("Ads", "interstitial failed to load: " + error);
    }
}
