/*
 * Dispatches a click by the integer kind fixed at construction and casts target to the screen or
 * fragment that kind serves. A kind paired with the wrong target throws ClassCastException only at
 * click time, and a kind with no case, such as 1, 2, 3 or 8, does nothing.
 */
package com.google.android.material.datepicker;

import android.view.View;

import com.brivatra.tools.statussaver.VideoPreviewActivity;
import com.brivatra.tools.ui.HomeActivity;
import com.ixsano.fulldp.activities.CreditsActivity;
import com.ixsano.fulldp.activities.ProfileActivity;

import app.editor.ui.BorderColorListener;
import app.editor.ui.BorderSettingsFragment;
import app.editor.ui.ToggleOptionsFragment;
import app.ui.DialogDismissListener;

import pickerdialog.ColorDialogBuilder;

import render.Renderers;

/**
 * One click listener shared by unrelated screens. kind picks the branch in onClick and fixes the
 * class target must have.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 6: {
                // Back arrow of the credits screen.
                ((CreditsActivity) target).onBackPressed();
                break;
            }
            case 7: {
                // "Edit" on the profile screen: pick a new picture from the gallery; the result
                // comes back to ProfileActivity under request code 442.
                ProfileActivity activity = (ProfileActivity) target;
                android.content.Intent pickIntent = new android.content.Intent("android.intent.action.GET_CONTENT");
                pickIntent.setType("image/*");
                // Wrapping GET_CONTENT in a chooser makes the system ask which app to pick from
                // each time instead of using a default.
                activity.startActivityForResult(android.content.Intent.createChooser(pickIntent, "Select picture"), 442);
                break;
            }
            case 9: {
                // Border colour preview of the editor's corners tab: a colour picker whose every
                // change goes to the preview and the photo's border at once.
                BorderSettingsFragment fragment = (BorderSettingsFragment) target;
                ColorDialogBuilder picker = ColorDialogBuilder.with(fragment.getContext());
                picker.builder.setTitle("Border color");
                // The picker starts on the fragment's current border colour, placed first among
                // its initial colours.
                picker.initialColors[0] = fragment.borderColor;
                picker.pickerView.setRenderer(Renderers.create(2));
                picker.pickerView.setDensity(12);
                picker.pickerView.colorChangedListeners.add(new BorderColorListener(fragment));
                picker.builder.setPositiveButton("Ok", new DialogDismissListener(1));
                picker.build().show();
                break;
            }
            case 10: {
                // "Done" of the editor's gesture tab: runs the tab's helper and closes the tab.
                ToggleOptionsFragment fragment = (ToggleOptionsFragment) target;
                // helper is optional; with none set the tab still closes.
                if (fragment.helper != null) {
                    fragment.helper.invoke();
                }
                // commit, not commitNow, so the removal runs after this click returns.
                fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
                break;
            }
            case 5: {
                // navProfile on the home screen opens the drawer, or closes it when it is open.
                HomeActivity activity = (HomeActivity) target;
                // START follows layout direction, so in a right-to-left locale the drawer is the
                // one on the right.
                if (activity.drawerLayout.isDrawerOpen(android.view.Gravity.START)) {
                    // closeDrawers closes every open drawer, not only the start one.
                    activity.drawerLayout.closeDrawers();
                } else {
                    activity.drawerLayout.openDrawer(android.view.Gravity.START);
                }
                break;
            }
            case 4: {
                // A tap on the playing video pauses it and shows the overlay; a tap on the paused
                // video hides the overlay and plays on from the same position.
                VideoPreviewActivity activity = (VideoPreviewActivity) target;
                // isPlaying alone decides, so a video that has ended also takes the else branch
                // and is started again.
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                    activity.overlayView.setVisibility(View.VISIBLE);
                } else {
                    activity.overlayView.setVisibility(View.GONE);
                    activity.videoView.start();
                }
                break;
            }
        }
    }
}
