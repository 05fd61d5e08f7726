// Stand-in: Crashlytics' breadcrumb log with its queue; only copied library code uses it.
package crash;

import java.util.ArrayDeque;

public class BreadcrumbLogger {
    public final ArrayDeque<BreadcrumbEvent> queue = new ArrayDeque<>();
}
