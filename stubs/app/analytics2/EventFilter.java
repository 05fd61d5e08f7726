// Stand-in: the analytics connector's excluded event names; only copied library code uses it.
package app.analytics2;

import app.names.NameSet;

public final class EventFilter {
    public static final NameSet excludedNames = new NameSet();

    private EventFilter() {
    }
}
