// Stand-in: the measurement runtime that owns the log router's loggers; only copied library code uses it.
package metrics;

public class AnalyticsHost {
    public final LoggerConfig config = new LoggerConfig();

    public LoggerConfig getConfig() {
        return config;
    }
}
