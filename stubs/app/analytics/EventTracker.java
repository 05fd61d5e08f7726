// Stand-in: the measurement event tracker; only copied library code uses it.
package app.analytics;

public class EventTracker {
}
