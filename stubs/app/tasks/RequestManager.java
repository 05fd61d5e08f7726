// Stand-in: Glide's RequestManager with its lifecycle; only copied library code uses it.
package app.tasks;

public class RequestManager {
    public Lifecycle lifecycle;

    public interface Lifecycle {
        void addListener(RequestManager listener);
    }
}
