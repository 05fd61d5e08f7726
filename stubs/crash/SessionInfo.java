// Stand-in: Crashlytics' session with its start time and breadcrumb logger; only copied library code uses it.
package crash;

public class SessionInfo {
    public final long startTime;
    public final BreadcrumbLogger logger;

    public SessionInfo(long startTime, BreadcrumbLogger logger) {
        this.startTime = startTime;
        this.logger = logger;
    }
}
