/*
 * A hand-written Kotlin suspend lambda of arity 2. create makes a fresh instance, invoke runs the
 * body at once, and invokeSuspend does the work without suspending. The body streams the photo
 * file into the picked URI. Only a completed copy launches SaveSuccessTask on the main dispatcher;
 * any failure shows a toast instead.
 */
package app.ui;

import app.analytics.CrashReportingHelper;

import android.content.Intent;
import android.net.Uri;

import com.ixsano.fulldp.activities.SavedActivity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body: copies the shown photo (SavedActivity.imageFile) into the document the user
 * picked (the result intent's data), then runs SaveSuccessTask on the main dispatcher.
 */
public final class SaveImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SavedActivity activity;
    public final Intent data;

    public SaveImageTask(SavedActivity activity, Intent data, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveImageTask(activity, data, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A fresh instance per call keeps each run's state separate from the object that was
        // launched.
        SaveImageTask task = (SaveImageTask) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        Uri destination = data.getData();
        // Both streams close in reverse order when the block ends, also after an exception. Any
        // failure to open a stream or to copy lands in the catch.
        try (InputStream input = new FileInputStream(activity.imageFile);
             OutputStream output = activity.getContentResolver().openOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8192-byte chunks. For example, a 20000-byte file goes as 8192, 8192 and
            // 3616 bytes before read returns -1.
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReportingHelper.showToast(activity, "Couldn't save the photo");
            return Unit.INSTANCE;
        }
        // A new scope on Dispatchers.Main runs the success step on the main thread. It is reached
        // only after both streams have closed.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SaveSuccessTask(activity, null));
        return Unit.INSTANCE;
    }
}
