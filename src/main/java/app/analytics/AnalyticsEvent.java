package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import parcelable.ParcelableBase;
import parcelio.ParcelWriter;
import util.Checks;

/**
 * An immutable event with a name, params, an origin and a timestamp, parcelled as fields 2 to 5.
 */
public final class AnalyticsEvent extends ParcelableBase {
    public static final Parcelable.Creator<AnalyticsEvent> CREATOR = new ParcelCreator(5);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    /**
     * Every field is copied except the timestamp. params is the same object, not a copy.
     */
    public AnalyticsEvent(AnalyticsEvent analyticsEvent, long timestamp) {
        Checks.checkNotNull(analyticsEvent);
        this.name = analyticsEvent.name;
        this.params = analyticsEvent.params;
        this.origin = analyticsEvent.origin;
        this.timestamp = timestamp;
    }

    public AnalyticsEvent(String name, EventParams eventParams, String origin, long timestamp) {
        this.name = name;
        this.params = eventParams;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * Produces output such as "origin=app,name=open,params=Bundle[...]". Null params prints as
     * "null".
     */
    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        String originText = this.origin;
        String nameText = this.name;
        StringBuilder sb = new StringBuilder("origin=");
        sb.append(originText);
        sb.append(",name=");
        sb.append(nameText);
        sb.append(",params=");
        sb.append(paramsText);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeParcelable(parcel, 3, this.params, flags);
        ParcelWriter.writeString(parcel, 4, this.origin);
        // The header declares 8 bytes for field 5, the size of the long written next. The two must
        // stay in step.
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
