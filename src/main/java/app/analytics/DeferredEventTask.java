/*
 * Runs one of two deferred analytics actions, chosen by which constructor built it; payload and
 * target hold different types in each. Kind 0 applies a consent bundle to an AnalyticsService at
 * the stored timestamp, unless a stored app id exists, in which case it only logs a notice. Kind 1
 * commits a PendingEvent through its EventManager, clears the manager's pendingEvent, and
 * dispatches a follow-up DispatchTask.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeferredEventTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final long timestamp;
    public final Object target;

    public DeferredEventTask(AnalyticsService analyticsService, Bundle bundle, long j) {
        this.kind = 0;
        this.payload = analyticsService;
        this.target = bundle;
        this.timestamp = j;
    }

    public DeferredEventTask(EventManager analyticsManager, PendingEvent pendingEvent, long j) {
        this.kind = 1;
        this.payload = pendingEvent;
        this.timestamp = j;
        this.target = analyticsManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsService analyticsService = (AnalyticsService) this.payload;
                Bundle bundle = (Bundle) this.target;
                long j = this.timestamp;
                // TextUtils.isEmpty treats null as empty, so a missing stored id also leads to the
                // consent being applied.
                if (TextUtils.isEmpty(analyticsService.getConfig().getStoredAppId())) {
                    analyticsService.setConsent(bundle, 0, j);
                    return;
                } else {
                    analyticsService.getLogger().notice.info("Using developer consent only; google app id found");
                    return;
                }
            default:
                ((EventManager) this.target).commitEvent((PendingEvent) this.payload, false, this.timestamp);
                EventManager analyticsManager = (EventManager) this.target;
                // Cleared only after the commit call returns, so the manager stops holding the
                // event it just committed.
                analyticsManager.pendingEvent = null;
                AnalyticsDispatcher dispatcher = analyticsManager.getDispatcher();
                // The dispatcher is started and checked before dispatch; the DispatchTask gets 6
                // and a null argument.
                dispatcher.ensureStarted();
                dispatcher.checkInitialized();
                dispatcher.dispatch(new DispatchTask(dispatcher, 6, null));
                return;
        }
    }
}
