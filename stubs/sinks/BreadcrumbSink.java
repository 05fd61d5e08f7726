// Stand-in: Crashlytics' breadcrumb analytics event receiver; only copied library code uses it.
package sinks;

import android.os.Bundle;

import crash.EventReceiver;

public interface BreadcrumbSink {
    void setReceiver(EventReceiver receiver);

    void logBreadcrumb(String name, Bundle params);
}
