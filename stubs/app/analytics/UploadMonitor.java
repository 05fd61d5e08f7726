// Stand-in: the measurement upload monitor; only copied library code uses it.
package app.analytics;

public class UploadMonitor extends UploadComponent {
    public UploadMonitor(UploadController controller) {
        super(controller);
    }
}
