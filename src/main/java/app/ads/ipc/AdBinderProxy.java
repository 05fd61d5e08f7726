/*
 * Makes a RemoteAdService from a d6 superclass, passing its IBinder, string and int through
 * unchanged.
 */
package app.ads.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.ads.d6;

public final class AdBinderProxy extends d6 implements RemoteAdService {

    public AdBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
