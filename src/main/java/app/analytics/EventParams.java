package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import parcelable.ParcelableBase;
import parcelio.ParcelWriter;

import java.util.Iterator;

public final class EventParams extends ParcelableBase implements Iterable {
    public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(4);
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Bundle.getDouble gives 0.0 when "value" is missing or not a double, so this never returns
     * null.
     */
    public final Double getValue() {
        return bundle.getDouble("value");
    }

    /**
     * A new Bundle is returned, so callers can change it without touching this.bundle. Nested
     * values stay shared.
     */
    public final Bundle getBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final Iterator iterator() {
        return new androidx.datastore.preferences.protobuf.r0_2(this);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field id 2 carries a copy of the bundle.
        ParcelWriter.writeBundle(parcel, 2, getBundle());
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
