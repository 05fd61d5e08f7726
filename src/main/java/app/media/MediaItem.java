/*
 * Parcelable holder of a media path and its checkbox flag, so items can travel between screens in
 * parcels.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One status or saved file in a grid. path is a plain file path, or a document URI string when
 * the list came from a document tree. selected is the grid's checkbox state. Parcelable, so the
 * whole list travels to the preview pager in the "images" extra.
 */
public final class MediaItem implements Parcelable {
    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public final MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public final MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String path;
    public boolean selected;

    /**
     * selected starts false here.
     */
    public MediaItem(String path) {
        this.path = path;
    }

    public MediaItem(Parcel in) {
        this.path = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor: the path string first, then selected as a
     * single byte, 1 or 0.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }
}
