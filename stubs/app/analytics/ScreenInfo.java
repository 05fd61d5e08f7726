// Stand-in: the measurement screen; only copied library code uses it.
package app.analytics;

public class ScreenInfo {
    public long id;
    public String name;
    public String className;
}
