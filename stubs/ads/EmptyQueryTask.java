// Stand-in: the Mobile Ads no-op initialization with its remote callback; only copied library code uses it.
package ads;

import com.google.android.gms.internal.ads.Xa;

public class EmptyQueryTask {
    public Xa callback;
}
