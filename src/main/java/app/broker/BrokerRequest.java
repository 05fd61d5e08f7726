/*
 * Holds one pending broker result, a status code and optional extras, and delivers it to a
 * subclass through onResult. Status 0 with isSuccess true ends with no call; status 0 with
 * isSuccess false, or any nonzero status, first sets the client state to 1 and then reports a
 * ConnectionResult.
 */
package app.broker;

import android.app.PendingIntent;
import android.os.Bundle;

public abstract class BrokerRequest {
    public boolean UNUSED;
    public final GmsClient client;
    public final GmsClient clientRef;
    public Object listener;
    public final int statusCode;
    public final Bundle extras;

    public BrokerRequest(GmsClient client, int i, Bundle extras)
    {
        this.client = client;
        Boolean flag = true;
        this.clientRef = client;
        this.listener = flag;
        this.UNUSED = false;
        this.statusCode = i;
        this.extras = extras;
    }
    public final void deliverResult() {
        GmsClient client = this.client;
        int i = this.statusCode;

        if (i == 0) {
            if ( !isSuccess())
            {
                client.setState(1, null);
                onResult( new com.google.android.gms.common.ConnectionResult(8, null));
            }
            return;
        }


        client.setState(1, null);
        Object intent = null;
        Bundle bundle = this.extras;
        if (bundle != null) {
            intent = bundle.getParcelable("pendingIntent");
        }
        // Example: status 4 with extras lacking "pendingIntent" yields ConnectionResult(4, null);
        // with no extras at all the intent is null too.
        onResult( new com.google.android.gms.common.ConnectionResult(i, (PendingIntent) intent));
    }

    public abstract void onResult(com.google.android.gms.common.ConnectionResult status);

    public abstract boolean isSuccess();

    public final void unregister() {
        synchronized (this) {
            this.listener = null;
        }
        // The listener is cleared under this object's lock, then the request leaves the client's
        // pending list under that list's lock; the two locks are never held together.
        synchronized (this.clientRef.pendingRequests) {
            this.clientRef.pendingRequests.remove(this);
        }
    }
}
