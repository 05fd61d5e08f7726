// Stand-in: Play services GetServiceRequest creator's writeToParcel; only copied library code uses it.
package app.parcel;

import android.os.Parcel;

import app.broker.ServiceRequest;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    /**
     * Writes only the version, whereas the library's writer writes every field of the request.
     */
    public static void write(ServiceRequest request, Parcel parcel, int flags) {
        parcel.writeInt(request.version);
    }
}
