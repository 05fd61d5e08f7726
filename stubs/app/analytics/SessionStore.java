// Stand-in: the measurement shared preferences store; only copied library code uses it.
package app.analytics;

import android.content.SharedPreferences;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.mM;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SessionStore {
    public final mM sessionId = new mM();
    public final mM navigationTime = new mM();
    public final AtomicReference<String> navigationUri = new AtomicReference<>();

    public abstract void checkOnWorkerThread();

    public abstract SparseArray getTriggerTimestamps();

    public abstract void saveTriggerTimestamps(SparseArray timestamps);

    public abstract ConsentState getConsentState();

    public abstract boolean isSessionTimedOut(long now);

    public abstract SharedPreferences getPrefs();

    public interface ConsentState {
        boolean isGranted(ConsentType type);
    }
}
