// Stand-in: the base of the measurement upload components; only copied library code uses it.
package app.analytics;

public abstract class UploadComponent {
    public final UploadController controller;

    public UploadComponent(UploadController controller) {
        this.controller = controller;
        controller.componentCount++;
    }

    /**
     * No guard against a second call here; measurement components throw when initialized twice.
     */
    public void initialize() {
        controller.initializedCount++;
    }
}
