// Stand-in: the measurement flags; only copied library code uses it.
package app.analytics;

public final class AnalyticsFlags {
    public static final StepUpdateListener TRIGGER_URI_ENABLED = new StepUpdateListener("measurement.rb.attribution.enable_trigger_redaction", true);
    public static final StepUpdateListener SESSION_ID_ENABLED = new StepUpdateListener("measurement.session_id.enabled", true);
    public static final StepUpdateListener DMA_CONSENT_SERVICE = new StepUpdateListener("measurement.dma_consent.service", true);
    public static final StepUpdateListener SESSION_TIMEOUT = new StepUpdateListener("measurement.session.timeout", 1800000L);
    public static final StepUpdateListener DOUBLE_FLAG = new StepUpdateListener("measurement.test.double_flag", -3.0d);
    public static final StepUpdateListener BOOLEAN_FLAG = new StepUpdateListener("measurement.test.boolean_flag", false);
    public static final StepUpdateListener INT_FLAG = new StepUpdateListener("measurement.test.int_flag", -2);
    public static final StepUpdateListener LONG_FLAG = new StepUpdateListener("measurement.test.long_flag", -1L);
    public static final StepUpdateListener STRING_FLAG = new StepUpdateListener("measurement.test.string_flag", "---");

    private AnalyticsFlags() {
    }
}
