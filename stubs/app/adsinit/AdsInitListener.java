package app.adsinit;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Mobile Ads OnInitializationCompleteListener the app passes when it starts the
 * ads SDK (not served by any registry); it logs the adapter states it hears.
 */
public final class AdsInitListener {
    public void onInitializationComplete(Map<String, String> adapterStates) {
        Log.d("@@TAG", "onInitializationComplete: " + adapterStates);
    }
}
