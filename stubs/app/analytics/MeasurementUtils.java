// Stand-in: the measurement utilities; only copied library code uses it.
package app.analytics;

import com.google.android.gms.internal.measurement.V_2;

public abstract class MeasurementUtils {
    public abstract void sendLong(V_2 receiver, Long value);

    public abstract int getServiceVersion();
}
