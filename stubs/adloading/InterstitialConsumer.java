package adloading;

import com.google.android.gms.internal.ads.B6;

/**
 * Stand-in for the consumer the Mobile Ads interstitial load callback hands its result to (not
 * served by any registry). Kind 4 keeps the loaded interstitial in loaded, where the app's ad gate
 * takes it from; a failed load leaves nothing there.
 */
public final class InterstitialConsumer {
    public static B6 loaded;

    public final int kind;

    public InterstitialConsumer(int kind) {
        this.kind = kind;
    }

    public void accept(B6 ad) {
        loaded = ad;
    }
}
