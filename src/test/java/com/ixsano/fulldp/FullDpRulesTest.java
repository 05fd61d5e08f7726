/*
 * Checks the branches around the Full DP flow one screen at a time: camera permission and launch,
 * profile name and picture reaching the main screen, the history's empty state and delete, the
 * editor's blur, colour, filter, gesture and border tabs, the back prompt for unsaved work,
 * storage permission and saving, and the drawer's About and Credits pages. editor, blurredAt and
 * photoShown open an editor on the generated photo and read back the pixels it displays. The
 * editor tests poll those through await, because Glide updates the views off the main thread.
 */
package com.ixsano.fulldp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.fulldp.activities.AboutActivity;
import com.ixsano.fulldp.activities.CreditsActivity;
import com.ixsano.fulldp.activities.EditActivity;
import com.ixsano.fulldp.activities.HistoryActivity;
import com.ixsano.fulldp.activities.MainActivity;
import com.ixsano.fulldp.activities.ProfileActivity;
import com.ixsano.fulldp.activities.SavedActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import state.EditorState;

/** The rules and error paths the Full DP job rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullDpRulesTest extends FullDpHost {

    @Test
    public void cameraRefusedExplains_grantedCapturesIntoEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvCamera).performClick();
        idle();
        main.menuHelper.requireView().findViewById(R.id.pickCamera).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(44, ask.requestCode);
        // -1 is PERMISSION_DENIED; the callback is called directly with the code the request used.
        main.onRequestPermissionsResult(44, ask.requestedPermissions, new int[] {-1});
        assertEquals("Camera permission required to capture image", ShadowToast.getTextOfLatestToast());
        // A denial shows a toast and also leaves a dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With this set, startActivity throws when no activity resolves the intent, and the toast
        // below shows the screen catches that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no camera app yet
        // 0 is PERMISSION_GRANTED; the callback is replayed with the recorded permissions each
        // time.
        main.onRequestPermissionsResult(44, ask.requestedPermissions, new int[] {0});
        assertEquals("Couldn't open the camera", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        main.onRequestPermissionsResult(44, ask.requestedPermissions, new int[] {0});
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(33, capture.requestCode);
        // The capture intent names its output target as a content URI in the "output" extra.
        assertEquals("content", ((Uri) capture.intent.getParcelableExtra("output")).getScheme());
        // No result data is passed, as the image goes to that output target; the editor still
        // starts, with a path ending in camera_pick.png.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(main).getNextStartedActivity().getData().getPath().endsWith("/camera_pick.png"));
    }

    @Test
    public void profileNameAndPictureReachTheMainScreen() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.ivUserDp).performClick();
        ShadowActivity.IntentForResult toProfile = shadowOf(home.get()).getNextStartedActivityForResult();
        // The profile is opened for a result with code 445, and the picture pick inside it uses
        // 442.
        assertEquals(445, toProfile.requestCode);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile.intent).setup().get();
        EditText name = profile.findViewById(R.id.et_name);
        assertEquals("New User", name.getText().toString());
        name.setText("Asha");

        // The cd_edit_name view starts the picture pick here, not a name edit.
        profile.findViewById(R.id.cd_edit_name).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(442, pick.requestCode);
        Uri picked = photo();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        File dp = new File(profile.getExternalFilesDir("user"), "picked_dp.png");
        // The picked photo is copied byte for byte into the "user" external files folder as
        // picked_dp.png.
        assertArrayEquals(Files.readAllBytes(new File(picked.getPath()).toPath()), Files.readAllBytes(dp.toPath()));

        // Back on the main screen the restart flag recreates it with the new name.
        shadowOf(home.get()).receiveResult(toProfile.intent, Activity.RESULT_CANCELED, null);
        idle();
        // The result sent was RESULT_CANCELED with no data, so the name reaches the greeting
        // without travelling in the result intent.
        TextView greeting = home.get().findViewById(R.id.tvGreetings);
        assertTrue(greeting.getText().toString(), greeting.getText().toString().startsWith("Hello Asha,\n"));
    }

    @Test
    public void historyEmptyState_openAndDeleteCopy() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // 0 is View.VISIBLE: with no files in the copies folder the empty-state text shows.
        assertEquals(0, history.findViewById(R.id.tvEmptyState).getVisibility());
        File copy = new File(history.getExternalFilesDir("copies"), "dp_1.png");
        Files.write(copy.toPath(), new byte[] {1});

        // A second HistoryActivity is built after the file exists; visible() lays out the
        // RecyclerView so it has child rows to click.
        history = Robolectric.buildActivity(HistoryActivity.class).setup().visible().get();
        // 8 is View.GONE.
        assertEquals(8, history.findViewById(R.id.tvEmptyState).getVisibility());
        idle();
        RecyclerView list = history.findViewById(R.id.rvCopies);
        list.getChildAt(0).performClick();
        // Tapping a row opens the copy with its plain file path as the intent data.
        assertEquals(copy.getPath(), shadowOf(history).getNextStartedActivity().getData().toString());
        list.getChildAt(0).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete, 0);
        assertFalse(copy.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by one second lets delayed work run; only then does the
        // adapter hold no rows and the empty state show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, history.adapter.getItemCount());
        assertEquals(0, history.findViewById(R.id.tvEmptyState).getVisibility());
    }

    /**
     * visible() attaches the editor's views so Glide can load into them; the helper returns only
     * once both views show a drawable.
     */
    static EditActivity editor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).setData(photo());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get();
        await(() -> edit.binding.previewImage.getDrawable() != null && edit.binding.photoEditorView.getDrawable() != null);
        return edit;
    }

    /** The blurred background 15 px left of the photo's red/white edge (the last cross-fade layer). */
    static int blurredAt(EditActivity edit) {
        Drawable shown = edit.binding.previewImage.getDrawable();
        if (shown instanceof TransitionDrawable) {
            // Layer 1 is the end layer of the cross-fade, the image being faded to.
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        Bitmap b = ((BitmapDrawable) shown).getBitmap();
        // For a 40-pixel-wide bitmap the column read is 40 / 2 - 15 = 5.
        return b.getPixel(b.getWidth() / 2 - 15, b.getHeight() / 2);
    }

    /**
     * Null means the photo view does not yet hold a RoundedDrawable, which the await loops treat
     * as not ready.
     */
    static Bitmap photoShown(EditActivity edit) {
        return edit.binding.photoEditorView.getDrawable() instanceof RoundedDrawable
                ? ((RoundedDrawable) edit.binding.photoEditorView.getDrawable()).getSourceBitmap() : null;
    }

    @Test
    public void editorBlurColourAndEffectChangePixels() throws Exception {
        EditActivity edit = editor();
        // Before any blur change the sampled background pixel is exactly the photo's red, 200, 40,
        // 40.
        assertEquals(Color.rgb(200, 40, 40), blurredAt(edit));
        edit.findViewById(R.id.optionButton0).performClick();
        idle();
        ((SeekBar) edit.findViewById(R.id.seekBar)).setProgress(25);
        // The new background arrives through Glide, so the test polls until the sampled pixel
        // differs.
        await(() -> blurredAt(edit) != Color.rgb(200, 40, 40));

        edit.findViewById(R.id.optionButton1).performClick();
        idle();
        edit.findViewById(R.id.paletteGreen).performClick();
        // Picking a palette colour replaces the background with a ColorDrawable of Color.GREEN.
        await(() -> edit.binding.backgroundImage.getDrawable() instanceof ColorDrawable);
        assertEquals(Color.GREEN, ((ColorDrawable) edit.binding.backgroundImage.getDrawable()).getColor());

        edit.findViewById(R.id.optionButton3).performClick();
        idle();
        // The bitmap shown before filtering is kept for an identity check.
        Bitmap plain = photoShown(edit);
        ((RecyclerView) edit.findViewById(R.id.filterList)).getChildAt(2).performClick(); // GrayScale
        // Polls until a bitmap object other than the saved one is shown.
        await(() -> photoShown(edit) != null && photoShown(edit) != plain);
        int px = photoShown(edit).getPixel(photoShown(edit).getWidth() / 4, photoShown(edit).getHeight() / 2);
        // A grey pixel has equal red, green and blue, which the grayscale filter gives even on the
        // red half.
        assertTrue(Integer.toHexString(px), Color.red(px) == Color.green(px) && Color.green(px) == Color.blue(px));
    }

    @Test
    public void gestureAndBorderTabs_unsavedBackAsks() throws Exception {
        // Set to false so the editor counts as holding unsaved work, which makes its back action
        // ask first.
        EditorState.isSaved = false;
        EditActivity edit = editor();
        edit.findViewById(R.id.optionButton2).performClick();
        idle();
        ((SwitchCompat) edit.findViewById(R.id.scaleEnabledSwitch)).setChecked(false);
        // Turning the switch off clears scaleEnabled on the drag callback and toasts the change.
        assertFalse(edit.dragCallback.scaleEnabled);
        assertEquals("Two fingers Zoom Disabled", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.optionButton4).performClick();
        idle();
        ((SeekBar) edit.findViewById(R.id.seekBarWidth)).setProgress(12);
        // A progress of 12 becomes a border width of exactly 12, with no scaling.
        assertEquals(12f, ((RoundedImageView) edit.binding.photoEditorView).getBorderWidth(), 0f);

        edit.findViewById(R.id.actionButton5).performClick();
        // With unsaved work the back action shows a dialog instead of finishing; only its positive
        // button finishes.
        assertFalse(edit.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void savedScreenRefusedStorage_saveCopyAndWhatsAppPicture() throws Exception {
        File shown = new File(photo().getPath());
        // The data is a bare path with no scheme, the same form the editor's save hands to this
        // screen in the job test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedActivity.class).setData(Uri.parse(shown.getPath()));
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class, intent).setup().get();
        saved.findViewById(R.id.savedOptionSave).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(saved).getLastRequestedPermission();
        // Both requested permissions are denied; 11 is the code passed here, and the save request
        // below uses it too.
        saved.onRequestPermissionsResult(11, ask.requestedPermissions, new int[] {-1, -1});
        assertEquals("Permissions are necessary for saving images into your device's gallery !", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        saved.findViewById(R.id.savedOptionSave).performClick();
        ShadowActivity.IntentForResult create = shadowOf(saved).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        assertEquals(11, create.requestCode);
        shadowOf(saved).receiveResult(create.intent, Activity.RESULT_OK, new Intent());
        assertEquals("Please choose a valid file/path", ShadowToast.getTextOfLatestToast());
        File chosen = new File(saved.getCacheDir(), "chosen.png");
        // With a file URI the shown image is copied into the chosen file byte for byte, after an
        // idle lets the copy finish.
        shadowOf(saved).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        idle();
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(chosen.toPath()));
        assertEquals("Your photo has been saved in the phone's gallery", ShadowToast.getTextOfLatestToast());

        saved.findViewById(R.id.savedOptionSetDp).performClick();
        ShadowActivity.IntentForResult set = shadowOf(saved).getNextStartedActivityForResult();
        // The set-picture action starts a wrapper intent whose EXTRA_INTENT targets a component in
        // com.whatsapp, with a content URI and a read grant so that app can open the image.
        Intent attach = set.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", attach.getComponent().getPackageName());
        assertEquals("content", attach.getData().getScheme());
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        shadowOf(saved).receiveResult(set.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from that intent is answered with a thank-you toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks for choosing"));
    }

    @Test
    public void drawerOpensAboutAndCredits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivmenu).performClick();
        LinearLayout rows = main.findViewById(R.id.lyDrawer);
        // Row 1 of the drawer list opens About and row 2 opens Credits.
        rows.getChildAt(1).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // About loads its text from a bundled asset, and its yes button fires a VIEW intent.
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) about.findViewById(R.id.wvMessageText)).getLastLoadedUrl());
        about.findViewById(R.id.btnYes).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());

        rows.getChildAt(2).performClick();
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        credits.findViewById(R.id.back).performClick();
        // The back view finishes Credits.
        assertTrue(credits.isFinishing());
    }
}
