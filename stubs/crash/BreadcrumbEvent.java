// Stand-in: one Crashlytics breadcrumb; only copied library code uses it.
package crash;

public class BreadcrumbEvent {
    public final BreadcrumbLogger logger;
    public final long elapsed;
    public final String message;

    public BreadcrumbEvent(BreadcrumbLogger logger, long elapsed, String message) {
        this.logger = logger;
        this.elapsed = elapsed;
        this.message = message;
    }
}
