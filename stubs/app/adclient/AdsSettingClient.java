package app.adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Nb;

/**
 * Stand-in for the Mobile Ads settings service client (IMobileAdsSettingManager; not served by any
 * registry). It keeps what it is given and, when initialized, tells the callback at once.
 */
public final class AdsSettingClient {
    public InitCompleteCallback callback;
    public Nb adapterCreator;
    public RequestSettingsParcel requestSettings;

    public void setInitializationCallback(InitCompleteCallback callback) throws RemoteException {
        this.callback = callback;
    }

    public void setAdapterCreator(Nb adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void setRequestConfiguration(RequestSettingsParcel requestSettings) throws RemoteException {
        this.requestSettings = requestSettings;
    }

    /**
     * Calls back on the calling thread before returning; the Mobile Ads service reports completion
     * later, asynchronously.
     */
    public void initialize() {
        if (callback != null) {
            callback.onInitialized();
        }
    }
}
