// Stand-in: the measurement uploader; only copied library code uses it.
package app.analytics;

import java.util.List;

public abstract class UploadController {
    public List pendingRunnables;
    public UploadMonitor monitor;
    public MeasurementDatabase store;
    public UploadEnvironment environment;
    public UploadSession session;
    public UploadPolicy policy;
    public UploadQueue queue;
    public UploadReporter reporter;
    public UploadNetwork network;
    public int componentCount;
    public int initializedCount;
    public boolean initialized;

    /**
     * Checks null only; the measurement uploader also throws when the component exists but is not
     * initialized.
     */
    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public abstract void startOperation();

    public abstract void finishOperation();

    public abstract ThreadChecker getScheduler();

    public abstract FlagReader getEditorCallback();

    public abstract AnalyticsLogger getLogger();

    public abstract Object getClock();

    public abstract void startUpload();
}
