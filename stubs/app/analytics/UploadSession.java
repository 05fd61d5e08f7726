// Stand-in: the measurement upload session with its start time; only copied library code uses it.
package app.analytics;

import com.google.android.gms.internal.ads.mM;

public class UploadSession extends UploadComponent {
    public final mM startTime = new mM();

    public UploadSession(UploadController controller) {
        super(controller);
    }
}
