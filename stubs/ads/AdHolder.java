// Stand-in: a Mobile Ads view with its click signal tracker; only copied library code uses it.
package ads;

import com.google.android.gms.internal.ads.o5_2;

public class AdHolder {
    public o5_2 touchTracker;
}
