/*
 * Glide request listener for the editor's effect loads. Its mode decides what happens when the
 * bitmap arrives. On any failure it clears the editor's busy flag and leaves Glide's normal
 * failure handling in place.
 */
package image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.analytics.CrashReportingHelper;

import state.EditorState;

/**
 * Listener of the editor's effect loads (CrashReportingHelper.loadImageWithTransform). Mode 0 is
 * the photo without effect: Glide shows it as loaded. Mode 1 is an effect result: it is written
 * to photo/tweaked.png and shown from there. Either way the loading box goes away.
 */
public final class ImageLoadListener implements RequestListener<Bitmap> {
    public final ImageView imageView;
    public final int mode;

    public ImageLoadListener(ImageView imageView, int mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        switch (mode) {
            case 0:
                // Posting false ends the busy state, and returning false lets Glide put the bitmap
                // into the target as usual.
                EditorState.updates.postValue(Boolean.FALSE);
                return false;
            default:
                // saveAndShowPhoto hides the loading box and shows the written file.
                CrashReportingHelper.saveAndShowPhoto(imageView.getContext(), imageView, resource);
                // Returning true tells Glide the resource is handled, so the target is not updated
                // and the view shows the saved file instead.
                return true;
        }
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // postValue delivers on the main thread whichever thread calls it, and returning false
        // lets Glide run its own failure handling for the target.
        EditorState.updates.postValue(Boolean.FALSE);
        return false;
    }
}
