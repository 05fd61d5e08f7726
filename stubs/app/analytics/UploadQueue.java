// Stand-in: the measurement upload queue; only copied library code uses it.
package app.analytics;

public class UploadQueue extends UploadComponent {
    public UploadQueue(UploadController controller) {
        super(controller);
    }
}
