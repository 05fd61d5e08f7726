// Stand-in: androidx.core's ResultReceiver creator; only copied library code uses it.
package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

public class a_2 implements Parcelable.Creator {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
