package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.ProfileActivity;

import j0.I_2;

public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public MainClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // Mode 0 shows the dialog, mode 1 opens history, and any other mode opens the profile
        // screen for a result.
        switch (mode) {
            case 0:
                j0.m_2 dialog = activity.dialogFragment;
                // Nothing is shown when the activity has no dialog fragment.
                if (dialog != null) {
                    // Show the dialog fragment through a new transaction
                    I_2 fragmentManager = activity.Q.a();
                    dialog.H0 = false;
                    dialog.I0 = true;
                    j0.a_2 transaction = new j0.a_2(fragmentManager);
                    // Adds the dialog with an empty tag.
                    transaction.e(0, dialog, "", 1);
                    transaction.d(false);
                }
                break;

            case 1:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                break;

            default:
                // Request code 445 is what the activity's result handler has to match for the
                // profile screen.
                activity.startActivityForResult(new Intent(activity, ProfileActivity.class), 445);
                break;
        }
    }
}
