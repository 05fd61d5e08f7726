/*
 * Coroutine body run after a save succeeds: it sets the shared EditorState.isSaved flag and shows
 * a toast on the saved screen. invoke creates a fresh instance for the continuation, runs it once
 * and returns Unit.
 */
package app.ui;

import app.analytics.CrashReportingHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.ixsano.fulldp.activities.SavedActivity;

import state.EditorState;


public final class SaveSuccessTask extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SavedActivity activity;

	public SaveSuccessTask(SavedActivity activity, Continuation completion) {
		super(2, completion);
		this.activity = activity;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new SaveSuccessTask(activity, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		SaveSuccessTask task = (SaveSuccessTask) create(scope, (Continuation) completion);
		Unit unit = Unit.INSTANCE;
		task.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ResultKt.throwOnFailure(result);
		// isSaved is static, so once set it is seen by any later reader in the process, not only
		// by this activity.
		EditorState.isSaved = true;
		CrashReportingHelper.showToast(activity, "Your photo has been saved in the phone's gallery");
		return Unit.INSTANCE;
	}
}
