/*
 * Coroutine body that draws the edit activity's source bitmap into the preview image, blurred by a
 * BlurTransformation built from index. As a Kotlin SuspendLambda, invoke builds a fresh copy
 * through create and runs invokeSuspend once. The Glide request first shows the unblurred bitmap
 * as a thumbnail, then cross-fades to the blurred result over 300 ms.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import host.EditorBinding;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.filter.BlurTransformation;

import com.ixsano.fulldp.activities.EditActivity;


public final class BlurImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditActivity activity;
    public final int index;

    public BlurImageTask(EditActivity editActivity, int index, Continuation completion) {
        super(2, completion);
        this.activity = editActivity;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new BlurImageTask(this.activity, this.index, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each invocation gets its own instance bound to the given continuation; whatever
        // invokeSuspend returns is dropped and Unit is returned.
        BlurImageTask task = (BlurImageTask) create(obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure; on a fresh start the value is Unit and
        // the check passes.
        ResultKt.throwOnFailure(obj);
        EditActivity editActivity = this.activity;
        BlurTransformation blur = new BlurTransformation(this.index);
        Log.d("MY_DEBUG_TAG", "\"BlurTrans: OBJECT CREATED\"");
        EditActivity thumbnailActivity = this.activity;
        // Screen width is used for both override dimensions, so the request yields a square image
        // as wide as the display, for example 1080 x 1080 on a 1080-pixel-wide screen.
        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        com.bumptech.glide.RequestBuilder<Drawable> finalRequest = Glide.with(editActivity).load(editActivity.sourceBitmap)
                .transform(blur).thumbnail(Glide.with(thumbnailActivity).load(this.activity.sourceBitmap))
                .override(widthPixels, widthPixels).transition(DrawableTransitionOptions.withCrossFade(300));
        EditorBinding editorBinding = this.activity.binding;
        // binding is a late-initialised property; reading it before it is set throws rather than
        // loading into a missing view.
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        finalRequest.into((ImageView) editorBinding.previewImage);
        return Unit.INSTANCE;
    }

}
