// Stand-in: the Mobile Ads remote ad load listener; only copied library code uses it.
package ads;

import android.os.RemoteException;

public interface AdLoadListener {
    void onAdFailedToLoad(int code) throws RemoteException;
}
