/*
 * Whatever kind it holds, run opens HomeActivity from the stored activity and finishes that
 * activity. Any delay comes from whoever posts the task.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;

import com.brivatra.tools.ui.HomeActivity;

/**
 * Delayed screen step; kind 20 ends the splash screen.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Serves both as the Intent's context and as the screen that is finished.
     */
    public final Activity activity;

    public TaskRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // The splash delay is over: open the home screen and close the splash, so back
                // from home does not return to it.
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
        }
    }
}
