// Stand-in: a Mobile Ads remote service interface; only copied library code uses it.
package app.ads.ipc;

import android.os.IInterface;

public interface RemoteAdService extends IInterface {
}
