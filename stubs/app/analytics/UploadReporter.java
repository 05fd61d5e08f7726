// Stand-in: the measurement upload reporter; only copied library code uses it.
package app.analytics;

public class UploadReporter extends UploadComponent {
    public UploadReporter(UploadController controller) {
        super(controller);
    }
}
