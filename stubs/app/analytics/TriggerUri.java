// Stand-in: the measurement trigger URI parcel; only copied library code uses it.
package app.analytics;

public class TriggerUri {
    public final int id;
    public final long timestamp;
    public final String uri;

    public TriggerUri(int id, long timestamp, String uri) {
        this.id = id;
        this.timestamp = timestamp;
        this.uri = uri;
    }
}
