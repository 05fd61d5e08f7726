package app.ui;

import com.ixsano.fulldp.activities.HistoryActivity;

/**
 * Holds only the activity reference and has no behaviour.
 */
public final class HistoryHolder {
    public final HistoryActivity activity;
    public HistoryHolder(HistoryActivity activity) {
        this.activity = activity;
    }
}
