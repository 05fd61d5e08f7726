/*
 * Whatever kind it holds, run takes the default branch. owner must therefore be a HistoryActivity,
 * whose refreshCopies it calls.
 */
package app.tasks;

import com.ixsano.fulldp.activities.HistoryActivity;

/**
 * A Runnable posted by the Full DP screens; kind 21 reloads the history list after a delete.
 */
public final class HistoryRefreshTask implements Runnable {
    public final int kind;
    /**
     * The field is typed Object and cast in run; an owner of any other type throws
     * ClassCastException there.
     */
    public final Object owner;

    public HistoryRefreshTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((HistoryActivity) owner).refreshCopies();
                break;
        }
    }
}
