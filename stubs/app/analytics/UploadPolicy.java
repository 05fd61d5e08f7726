// Stand-in: the measurement upload policy; only copied library code uses it.
package app.analytics;

public class UploadPolicy extends UploadComponent {
    public UploadPolicy(UploadController controller) {
        super(controller);
    }
}
