/*
 * Forwards analytics events, as an AnalyticsListener, to one of two clients, chosen by the kind
 * set at construction. With kind 0 the payload holds a set of event names and a client, and only
 * names in that set are passed on, as a sanitized "events" entry with code 2. Any other kind
 * passes every event that has an origin and is not in EventFilter.excludedNames, with its name,
 * timestamp and parameters, under code 3.
 */
package app.analytics2;

import app.analytics.AnalyticsListener;
import app.analytics.EventConfig;
import app.anim.InAppMessagingHandler;
import app.dialog.CrashlyticsHandler;
import app.names.NameSet;
import app.text.EventNames;

import android.os.Bundle;


import java.util.Set;

public final class EventForwarder implements AnalyticsListener {

    public final int kind;

    public final Object payload;

    public EventForwarder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String eventOrigin, String eventName) {

        switch (this.kind) {
            case 0:
                InAppMessagingHandler measurementHandler = (InAppMessagingHandler) this.payload;

                if (((Set) measurementHandler.eventNames).contains(eventName)) {
                    Bundle bundle2 = new Bundle();
                    NameSet filterUtils = EventFilter.excludedNames;


                    String sanitized = EventNames.sanitize(eventName, EventConfig.PREFIXES, EventConfig.NAMES);

                    // When sanitize returns null the raw event name is sent instead, so the
                    // "events" entry is never null.
                    bundle2.putString("events", sanitized != null ? sanitized : eventName);
                    ((ConnectorListener) measurementHandler.client).z(2, bundle2);
                }
                return;
            default:
                if (eventOrigin == null || EventFilter.excludedNames.contains(eventName)) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putString("name", eventName);
                bundle3.putLong("timestampInMillis", timestamp);
                bundle3.putBundle("params", bundle);
                ((ConnectorListener) ((CrashlyticsHandler) this.payload).client).z(3, bundle3);
                return;
        }
    }
}
