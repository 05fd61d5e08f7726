package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.ixsano.fulldp.activities.AboutActivity;
import com.ixsano.fulldp.activities.CreditsActivity;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.ProfileActivity;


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
        // Modes 3 to 5 are the drawer rows (privacy policy, about, credits); 6 is the menu icon,
        // which opens the drawer.
        switch (mode) {
            case 0:
                DialogFragment dialog = activity.menuHelper;
                // Nothing is shown when the activity has no dialog fragment.
                if (dialog != null) {
                    // Show the dialog fragment through a new transaction
                    // Adds the dialog with an empty tag.
                    dialog.show(activity.getSupportFragmentManager(), "");
                }
                break;

            case 1:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                break;

            case 3:
                ((DrawerLayout) activity.binding.first).closeDrawers();
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://app.example/full-image-dp-privacy-policy/")));
                break;

            case 4:
                ((DrawerLayout) activity.binding.first).closeDrawers();
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;

            case 5:
                ((DrawerLayout) activity.binding.first).closeDrawers();
                activity.startActivity(new Intent(activity, CreditsActivity.class));
                break;

            case 6:
                ((DrawerLayout) activity.binding.first).openDrawer(GravityCompat.START);
                break;

            default:
                // Request code 445 is what the activity's result handler has to match for the
                // profile screen.
                activity.startActivityForResult(new Intent(activity, ProfileActivity.class), 445);
                break;
        }
    }
}
