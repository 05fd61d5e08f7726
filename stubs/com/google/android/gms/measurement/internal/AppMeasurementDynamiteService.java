// Stand-in: the measurement dynamite service with its runtime; only copied library code uses it.
package com.google.android.gms.measurement.internal;

import app.analytics.AppMeasurementRuntime;

public class AppMeasurementDynamiteService {
    public AppMeasurementRuntime x;
}
