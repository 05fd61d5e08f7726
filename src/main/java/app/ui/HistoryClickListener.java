/*
 * Click handler for the history screen: mode 0 opens the profile screen, and any other mode goes
 * back.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.ProfileActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The explicit Intent names ProfileActivity directly, so no intent resolution
                // takes place.
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;

            default:
                activity.onBackPressed();
                break;
        }
    }
}
