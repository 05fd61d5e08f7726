package adcallbacks;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads FullScreenContentCallback (not served by any registry): hears what a
 * shown full-screen ad does. These defaults only log; callers override what they act on.
 */
public class FullScreenCallback {
    public void onAdShowedFullScreenContent() {
        Log.d("Ads", "full-screen ad showed");
    }

    public void onAdDismissedFullScreenContent() {
        Log.d("Ads", "full-screen ad dismissed");
    }

    /**
     * Mobile Ads passes an AdError here, not a String.
     */
    public void onAdFailedToShowFullScreenContent(String error) {
        Log.d("Ads", "full-screen ad failed to show: " + error);
    }
}
