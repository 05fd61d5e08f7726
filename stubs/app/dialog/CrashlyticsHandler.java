// Stand-in: the Crashlytics connector handler with its listener; only copied library code uses it.
package app.dialog;

public class CrashlyticsHandler {
    public Object client;
}
