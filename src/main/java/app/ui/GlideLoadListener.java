/*
 * Glide listener for a Bitmap load on the edit screen. On success it stores the bitmap and index
 * on the activity. It then launches BlurImageTask in a main-dispatcher coroutine scope, and that
 * task builds the blurred preview from the stored bitmap. On failure it only logs.
 */
package app.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.engine.GlideException;
import com.ixsano.fulldp.activities.EditActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener<Bitmap> {
    public final EditActivity activity;
    public final int index;

    public GlideLoadListener(EditActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstResource) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
            Log.d("MY_DEBUG_TAG", "OnResource REady");
            // sourceBitmap must be set before the task is launched, because BlurImageTask loads
            // from this field.
            activity.sourceBitmap = resource;
            activity.selectedIndex = index;

            // A new scope is created for each load, so the coroutine is not tied to the activity's
            // lifecycle.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BlurImageTask(activity, index, null));
            // Returning true tells Glide the event is handled, so Glide does not itself put the
            // resource on the target.
            return true;
        }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(target, "target");
            Log.d("MY_DEBUG_TAG", "OnResource FAiled");
            // Returning true here likewise keeps Glide from running the target's own failure
            // handling.
            return true;
        }
    }
