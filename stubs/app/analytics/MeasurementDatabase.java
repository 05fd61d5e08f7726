// Stand-in: the measurement database; only copied library code uses it.
package app.analytics;

public class MeasurementDatabase extends UploadComponent {
    public MeasurementDatabase(UploadController controller) {
        super(controller);
    }

    public void cleanUp() {
    }
}
