package app.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Keeps the latest navigation URI and its wall-clock time in the session store, and judges session
 * expiry from that time.
 */
public final class SessionTracker {

    public final AppMeasurementRuntime measurement;

    public SessionTracker(AppMeasurementRuntime measurement) {
        this.measurement = measurement;
    }

    public SessionTracker(AppMeasurementRuntime measurement, int kind) {
        this.measurement = measurement;
    }

    /**
     * Must run on the worker thread after the runtime is created. A disabled runtime records
     * nothing. Segments become query parameters on a path of the screen name: a null screen with
     * {id="7"} gives "auto?id=7".
     */
    public final void recordNavigation(String screenName, Bundle segments) {
        AppMeasurementRuntime runtime = this.measurement;
        ThreadChecker threadChecker = runtime.threadChecker;
        AppMeasurementRuntime.requireCreated(threadChecker);
        threadChecker.checkOnWorkerThread();
        if (!runtime.isDisabled()) {
            // Build a URI from the Bundle Params.
            String navigationUri;
            // An empty bundle stores nothing, so the previous URI and time stay in place.
            if (segments.isEmpty()) {
                navigationUri = null;
            } else {

                if (screenName == null || screenName.isEmpty()) {
                    screenName = "auto";
                }
                Uri.Builder uriBuilder = new Uri.Builder();
                uriBuilder.path(screenName);
                for (String key : segments.keySet()) {
                    uriBuilder.appendQueryParameter(key, segments.getString(key));
                }
                navigationUri = uriBuilder.build().toString();
            }
            if (!TextUtils.isEmpty(navigationUri)) {
                SessionStore store = runtime.sessionStore;
                AppMeasurementRuntime.requireInitialized(store);
                // The URI is written before its time. hasLastEvent and isSessionExpired read only
                // the time.
                store.navigationUri.set(navigationUri);
                AppMeasurementRuntime.requireInitialized(store);
                // This only null-checks the clock. The time itself comes from
                // System.currentTimeMillis.
                runtime.clock.getClass();
                long currentTime = System.currentTimeMillis();
                store.navigationTime.b(currentTime);
            }
        }
    }

    /**
     * True only when no app id is configured and the logger accepts level 3.
     */
    public final boolean isDebugLoggingWithoutAppId() {
        AppMeasurementRuntime runtime = this.measurement;
        if (TextUtils.isEmpty(runtime.configuredAppId)) {
            AnalyticsLogger logger = runtime.logger;
            AppMeasurementRuntime.requireCreated(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasLastEvent() {
        AppMeasurementRuntime runtime = this.measurement;
        SessionStore store = runtime.sessionStore;
        AppMeasurementRuntime.requireInitialized(store);
        long lastEventTime = store.navigationTime.a();
        // A stored time of zero or below counts as no event.
        if (lastEventTime <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Expiry is strict: with a 1800000 ms timeout, 1800000 ms elapsed is live and 1800001 ms is
     * expired. A clock set backwards gives a negative elapsed time, which never expires.
     */
    public final boolean isSessionExpired() {

        boolean expiredFlag = false;

        if (!hasLastEvent()) {
            return false;
        }
        AppMeasurementRuntime runtime = this.measurement;
        runtime.clock.getClass();
        long currentTime = System.currentTimeMillis();
        SessionStore store = runtime.sessionStore;
        AppMeasurementRuntime.requireInitialized(store);
        long elapsed = currentTime - store.navigationTime.a();
        MeasurementFlag timeout_user_age = AnalyticsFlags.SESSION_TIMEOUT;
        long timeout = runtime.config.getLong(null, timeout_user_age);
        if (elapsed > timeout) {
            expiredFlag = true;
        }

        return expiredFlag;
    }


}
