// Stand-in: the measurement flags; only copied library code uses it.
package app.analytics;

public final class AnalyticsFlags {
    public static final MeasurementFlag TRIGGER_URI_ENABLED = new MeasurementFlag("measurement.rb.attribution.enable_trigger_redaction", true);
    public static final MeasurementFlag SESSION_ID_ENABLED = new MeasurementFlag("measurement.session_id.enabled", true);
    public static final MeasurementFlag DMA_CONSENT_SERVICE = new MeasurementFlag("measurement.dma_consent.service", true);
    public static final MeasurementFlag SESSION_TIMEOUT = new MeasurementFlag("measurement.session.timeout", 1800000L);
    public static final MeasurementFlag DOUBLE_FLAG = new MeasurementFlag("measurement.test.double_flag", -3.0d);
    public static final MeasurementFlag BOOLEAN_FLAG = new MeasurementFlag("measurement.test.boolean_flag", false);
    public static final MeasurementFlag INT_FLAG = new MeasurementFlag("measurement.test.int_flag", -2);
    public static final MeasurementFlag LONG_FLAG = new MeasurementFlag("measurement.test.long_flag", -1L);
    public static final MeasurementFlag STRING_FLAG = new MeasurementFlag("measurement.test.string_flag", "---");

    private AnalyticsFlags() {
    }
}
