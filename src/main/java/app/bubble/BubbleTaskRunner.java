/*
 * doInBackground does nothing. The background step only gives the task its place in the executor's
 * order before onPostExecute hands it to the main thread. The runner has to be started with
 * execute.
 */
package app.bubble;

import android.os.AsyncTask;

/**
 * Runs a bubble task (BaseTask type 0) after the work already queued: the tasks go through
 * AsyncTask's serial queue in the order they were started, and each one's run() is called on the
 * main thread, where the overlay views live.
 */
public final class BubbleTaskRunner extends AsyncTask<Void, Void, Void> {
    public final BaseTask task;

    public BubbleTaskRunner(BaseTask task) {
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        task.run();
    }
}
