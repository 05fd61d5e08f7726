/*
 * Coroutine body written out by hand. create copies the task with a new continuation, invoke runs
 * that copy once, and invokeSuspend decodes the last saved effect file and sets it on the view.
 */
package image;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import state.PhotoState;

/**
 * Coroutine body run on the main dispatcher: shows the effect result last written
 * (PhotoState.savedPhotoPath) in the editor's photo view.
 */
public final class ShowPhotoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;

    public ShowPhotoTask(ImageView imageView, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowPhotoTask(imageView, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invokeSuspend is called directly on a fresh copy, and the body never suspends, so its
        // work is done by the time invoke returns.
        ShowPhotoTask task = (ShowPhotoTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        String path = PhotoState.savedPhotoPath;
        // With no saved path the view keeps its image; decodeFile returns null for an unreadable
        // file, and setting null clears the view.
        if (path != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        return Unit.INSTANCE;
    }
}
