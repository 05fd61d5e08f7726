// Stand-in: androidx.core's ResultReceiver creator, made as the other parcel creators' stand-in;
// only copied library code uses it.
package android.support.v4.media;

import creators.ParcelCreator;

public class a_2 extends ParcelCreator {
    public a_2(int kind) {
        super(kind);
    }
}
