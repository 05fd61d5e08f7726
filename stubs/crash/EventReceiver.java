// Stand-in: Crashlytics' breadcrumb receiver with its session; only copied library code uses it.
package crash;

public class EventReceiver {
    public final SessionInfo session;

    public EventReceiver(SessionInfo session) {
        this.session = session;
    }
}
