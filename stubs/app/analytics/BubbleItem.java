// Stand-in: the measurement database; only copied library code uses it.
package app.analytics;

public class BubbleItem extends UploadComponent {
    public BubbleItem(UploadController controller) {
        super(controller);
    }

    public void cleanUp() {
    }
}
