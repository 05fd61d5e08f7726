package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.SavedActivity;

import java.io.File;

/**
 * Item click of the history list: opens the tapped copy in SavedActivity.
 */
public final class HistoryHolder {
    public final HistoryActivity activity;
    public HistoryHolder(HistoryActivity activity) {
        this.activity = activity;
    }

    public final void open(File file) {
        // SavedActivity takes the bare file path as its data, as OpenSavedTask passes it.
        Intent intent = new Intent(activity, SavedActivity.class);
        intent.setData(Uri.parse(file.getAbsolutePath()));
        activity.startActivity(intent);
    }
}
