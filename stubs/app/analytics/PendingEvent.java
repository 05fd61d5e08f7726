// Stand-in: the measurement screen event waiting to be committed; only copied library code uses it.
package app.analytics;

public class PendingEvent {
}
