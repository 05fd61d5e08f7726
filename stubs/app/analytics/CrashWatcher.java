// Stand-in: the measurement crash watcher; only copied library code uses it.
package app.analytics;

public class CrashWatcher {
}
