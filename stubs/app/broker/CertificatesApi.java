// Stand-in: Play services IGoogleCertificatesApi; only copied library code uses it.
package app.broker;

import android.os.IInterface;

public interface CertificatesApi extends IInterface {
}
