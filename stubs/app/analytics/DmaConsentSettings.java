// Stand-in: the measurement DMA consent settings; only copied library code uses it.
package app.analytics;

public class DmaConsentSettings {
    public final Integer source;
    public final String serialized;

    public DmaConsentSettings(Integer source, String serialized) {
        this.source = source;
        this.serialized = serialized;
    }

    public static DmaConsentSettings parse(String serialized) {
        if (serialized == null) {
            return new DmaConsentSettings(100, "");
        }
        int split = serialized.indexOf(':');
        int source = split < 0 ? 100 : Integer.parseInt(serialized.substring(0, split));
        return new DmaConsentSettings(source, serialized);
    }

    @Override
    public String toString() {
        return serialized;
    }
}
