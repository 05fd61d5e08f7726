/*
 * Click handler for the edit screen. Modes 0 to 4 pass the clicked view's id to selectOption, mode
 * 5 goes back, and any other mode hands an ActivityAction to InterstitialGate.showThenRun.
 */
package app.ui;

import actions.ActivityAction;

import android.view.View;

import com.ixsano.fulldp.activities.EditActivity;

public final class EditClickListener implements View.OnClickListener {
    public final int mode;
    public final EditActivity activity;

    public EditClickListener(EditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // selectOption receives the view id, not the mode, so the clicked view decides
                // which option is picked.
                activity.selectOption(view.getId());
                break;

            case 1:
                activity.selectOption(view.getId());
                break;

            case 2:
                activity.selectOption(view.getId());
                break;

            case 3:
                activity.selectOption(view.getId());
                break;

            case 4:
                activity.selectOption(view.getId());
                break;

            case 5:
                activity.onBackPressed();
                break;

            default:
                // The action is not run here directly; it goes to showThenRun together with the
                // activity.
                com.bumptech.glide.InterstitialGate.showThenRun(activity, new ActivityAction(17, activity));
                break;
            }
        }
    }
