// Stand-in: the measurement network; only copied library code uses it.
package app.analytics;

public class UploadNetwork {
    public final UploadController controller;

    public UploadNetwork(UploadController controller) {
        this.controller = controller;
    }
}
