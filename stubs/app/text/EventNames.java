// Stand-in: the analytics connector's event name mapping; only copied library code uses it.
package app.text;

public final class EventNames {
    private EventNames() {
    }

    public static String sanitize(String name, String[] prefixes, String[] names) {
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return null;
            }
        }
        return name;
    }
}
