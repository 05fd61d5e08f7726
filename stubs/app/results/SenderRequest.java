// Stand-in: androidx.activity's IntentSenderRequest; only copied library code uses it.
package app.results;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no CREATOR, so it cannot be read back from a parcel, unlike androidx's IntentSenderRequest,
 * which has one.
 */
public class SenderRequest implements Parcelable {
    public final IntentSender sender;
    public final Intent fillInIntent;
    public final int flagMask;
    public final int flagValues;

    public SenderRequest(IntentSender sender, Intent fillInIntent, int flagMask, int flagValues) {
        this.sender = sender;
        this.fillInIntent = fillInIntent;
        this.flagMask = flagMask;
        this.flagValues = flagValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagMask);
        dest.writeInt(flagValues);
    }
}
