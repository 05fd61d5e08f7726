/*
 * Updates the menu screen's background-image controls once a ProfileImageTask finishes, as a
 * Runnable posted for that purpose. Action 0 shows the stored image name, the preview and a
 * "Change" label. Any other action hides them, resets the button label and shows an error toast.
 * Both paths hide the progress bar.
 */
package app.menu;

import android.view.View;
import android.widget.Toast;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import app.tasks.ProfileImageTask;

public final class ActivityStatusRunnable implements Runnable {
    public final int action;
    /**
     * Its host is cast to MenuActivity on every use, so the task must have been started by that
     * activity or each cast throws.
     */
    public final ProfileImageTask target;

    public ActivityStatusRunnable(ProfileImageTask target, int action) {
        this.action = action;
        this.target = target;
    }

    public final void run() {
        ProfileImageTask task=this.target;
        switch (this.action) {
            case 0:
                ((MenuActivity)task.host).progressBar.setVisibility(View.GONE);
                ((MenuActivity)task.host).imageNameText.setVisibility(View.VISIBLE);
                // The name ProfileImageTask stored, as onCreate shows it.
                ((MenuActivity)task.host).imageNameText.setText(MenuActivity.prefs.getString("whatsbubbleBgImageName", null));
                ((MenuActivity)task.host).bgImageButton.setText("Change");
                ((MenuActivity)task.host).bgImageView.setVisibility(View.VISIBLE);

                break;
            default:
                ((MenuActivity)task.host).imageNameText.setVisibility(View.GONE);
                ((MenuActivity)task.host).bgImageButton.setText(((MenuActivity)task.host).getResources().getString(R.string.set_icon_btn));
                ((MenuActivity)task.host).bgImageView.setVisibility(View.GONE);
                ((MenuActivity)task.host).progressBar.setVisibility(View.GONE);
                // LENGTH_LONG keeps the error visible for the platform's long toast duration.
                Toast.makeText(((MenuActivity)task.host), "Something went wrong! Please try again", Toast.LENGTH_LONG).show();

                break;
        }
    }
}
