// Stand-in: Play services AbstractSafeParcelable; only copied library code uses it.
package parcelable;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
