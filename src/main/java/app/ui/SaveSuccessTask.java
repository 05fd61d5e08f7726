package app.ui;

import app.analytics.CrashReportingHelper;

import Q0.G_2;

import com.ixsano.fulldp.activities.SavedActivity;

import state.SaveState;

import y5.y_2;

public final class SaveSuccessTask extends l5.h_2 implements p5.p_2 {
	public final SavedActivity activity;

	public SaveSuccessTask(SavedActivity activity, j5.e_2 completion) {
		super(2, completion);
		this.activity = activity;
	}

	@Override
	public final j5.e_2 i(Object value, j5.e_2 completion) {
		return new SaveSuccessTask(activity, completion);
	}

	@Override
	public final Object e(Object scope, Object completion) {
		SaveSuccessTask task = (SaveSuccessTask) i((y_2) scope, (j5.e_2) completion);
		g5.h_2 unit = g5.h_2.a;
		task.m(unit);
		return unit;
	}

	@Override
	public final Object m(Object result) {
		// Runs on the completion result before any state changes are made.
		G_2.U(result);
		// The flag is set before the toast, so it is already true when the message appears.
		SaveState.photoSaved = true;
		CrashReportingHelper.showToast(activity, "Your photo has been saved in the phone's gallery");
		return g5.h_2.a;
	}
}
