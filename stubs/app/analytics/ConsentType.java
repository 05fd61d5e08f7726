// Stand-in: the measurement consent type; only copied library code uses it.
package app.analytics;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
