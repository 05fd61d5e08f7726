// Stand-in: the analytics connector's reserved event prefixes and names; only copied library code uses it.
package app.analytics;

public final class EventConfig {
    public static final String[] PREFIXES = {"firebase_", "google_", "ga_"};
    public static final String[] NAMES = {"_e", "_s", "_v"};

    private EventConfig() {
    }
}
