/*
 * Coroutine body that opens SavedActivity for a saved file, with the file's absolute path parsed
 * as a Uri as the intent data. invoke creates a fresh copy bound to the continuation, runs
 * invokeSuspend once and returns Unit.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Intent;
import android.net.Uri;

import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;


public final class OpenSavedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final EditActivity activity;

    public OpenSavedTask(File file, EditActivity editActivity, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.activity = editActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new OpenSavedTask(this.file, this.activity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        OpenSavedTask task = (OpenSavedTask) create(obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        // The Uri has no scheme: a path such as /storage/x.png parses to a Uri whose path is that
        // same string, so the receiver must read it back as a plain path.
        Uri pathUri = Uri.parse(this.file.getAbsolutePath());
        Intent intent = new Intent(this.activity, SavedActivity.class);
        intent.setData(pathUri);
        // Starting the activity needs no result, so startActivity is used rather than
        // startActivityForResult.
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }

}
