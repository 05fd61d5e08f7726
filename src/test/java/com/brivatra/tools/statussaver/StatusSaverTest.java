/*
 * Drives the status saver screen end to end against files on the device storage that DeviceStorage
 * exposes. A @Before step writes sample statuses, and open builds the screen and waits until its
 * first tab either lists files or shows the folder-access dialog. pick answers that dialog through
 * a simulated document-tree picker. The tests then select, save, delete, preview and share.
 * Background loading is awaited by polling: await idles the main looper and sleeps until a
 * condition holds. Saved copies land under Download/StatusBox, split into Images and Videos, where
 * the saved-photo and saved-video tabs find them.
 */
package com.brivatra.tools.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brivatra.tools.ui.SendMessageActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import app.status.DeviceStorage;
import app.status.PhotosStatusFragment;
import app.status.VideosStatusFragment;
import app.status.WhatsAppBusinessFragment;
import app.status.WhatsAppStatusFragment;

/**
 * Native graphics lets Bitmap.compress write real JPEG bytes, so the sample images are valid,
 * unlike the text-filled bad.jpg used to force a failed save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {
    /**
     * These are paths relative to the storage root, used both for DeviceStorage.file and for the
     * tree URI that DeviceStorage.tree builds.
     */
    static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    static final String BUSINESS = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
    RecStatusActivity activity;
    WhatsAppStatusFragment tab;

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s in all. Each round idles the main looper
     * so that results posted back from background work are delivered. The final assertion fails
     * the test if done never became true.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Statuses a.jpg and b.mp4 (and WhatsApp's .nomedia) in WhatsApp's folder, c.jpg in Business's. */
    @Before
    public void statuses() throws Exception {
        DeviceStorage.install();
        File dir = DeviceStorage.file(STATUSES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            // An 8 by 8 bitmap compressed at quality 90 gives a small but valid JPEG, so its saved
            // copy must have nonzero length.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "b.mp4"))) {
            // "video" is five bytes long, which is why the saved b.mp4 is expected to be exactly 5
            // bytes, showing it is copied unchanged.
            out.write("video".getBytes());
        }
        // .nomedia is not listed as a status: the tab shows 2 entries, and after deleting
        // everything it is the only file left.
        new File(dir, ".nomedia").createNewFile();
        DeviceStorage.file(BUSINESS).mkdirs();
        // c.jpg copies a.jpg, so the Business folder holds exactly one valid image.
        Files.copy(new File(dir, "a.jpg").toPath(), DeviceStorage.file(BUSINESS + "/c.jpg").toPath());
    }

    /** Opens the status screen and waits for its WhatsApp tab to ask for the folder or to list it. */
    void open() throws Exception {
        activity = Robolectric.buildActivity(RecStatusActivity.class).setup().get();
        tab = fragment(WhatsAppStatusFragment.class);
        // Either half of the condition means the tab is ready. The adapter half also covers a
        // repeat visit where access was already granted, as in the first test.
        await(() -> tab.adapter != null || tab.dialog != null && tab.dialog.isShowing());
    }

    <T> T fragment(Class<T> type) {
        // Returns the first attached fragment of the given type, or null when none is attached.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Taps "Open folder" and answers the system picker with the folder at path. */
    void pick(androidx.appcompat.app.AlertDialog dialog, String path) {
        dialog.findViewById(R.id.btn_open).performClick();
        // The click must have started an activity for result, and the assertion checks that it is
        // the document-tree picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The result carries the tree URI for path with read and write grant flags, the shape a
        // real picker returns. The looper is then idled so the fragment handles it before the
        // caller asserts.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(DeviceStorage.tree(path))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void selectAll(CheckBox box) {
        box.setPressed(true); // the box only follows the user's own clicks
        box.performClick();
    }

    /** Clicks a button of the delete confirmation: "Yes" is its negative button, "No" its positive one. */
    static void answer(int button) {
        // Acts on the most recently created AlertDialog, so the delete button must be clicked just
        // before. The idle then lets the deletion and its refresh run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantListSelectSaveAndFindInSavedTabs() throws Exception {
        open();
        pick(tab.dialog, STATUSES);
        assertEquals(2, tab.adapter.getCount());
        // The test does not fix the listing order, so the index of a.jpg is found: 0 if the first
        // entry ends with a.jpg, otherwise 1.
        int a = tab.files.get(0).path.endsWith("a.jpg") ? 0 : 1;
        // Building that cell's view and clicking its checkbox selects exactly one file and must
        // reveal the selection bar.
        tab.adapter.getView(a, null, tab.gridView).findViewById(R.id.cb_select).performClick();
        assertEquals(1, tab.selectedFiles.size());
        assertEquals(View.VISIBLE, tab.selectionBar.getVisibility());
        // Starting from one selected file, select-all brings the count to both files.
        selectAll(tab.selectAllBox);
        assertEquals(2, tab.selectedFiles.size());
        tab.requireView().findViewById(R.id.llSaveBtn).performClick();
        assertEquals("All Status Are Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Images and videos are saved into separate folders. The 5-byte b.mp4 matches the five
        // bytes written in the setup step.
        assertTrue(DeviceStorage.file("Download/StatusBox/Images/a.jpg").length() > 0);
        assertEquals(5, DeviceStorage.file("Download/StatusBox/Videos/b.mp4").length());
        // Tabs 2 and 3 are the saved-photo and saved-video lists, and each finds the one file just
        // saved.
        activity.tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment(PhotosStatusFragment.class).files.size());
        activity.tabLayout.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment(VideosStatusFragment.class).files.size());

        // open builds a new activity. The kept tree grant means the tab goes straight to its
        // adapter, without the dialog.
        open(); // the grant is kept: the next visit lists the folder without asking
        assertEquals(2, tab.adapter.getCount());
    }

    @Test
    public void selectAllThenDeleteAsksAndOnlyYesRemovesTheFiles() throws Exception {
        open();
        pick(tab.dialog, STATUSES);
        selectAll(tab.selectAllBox);
        tab.requireView().findViewById(R.id.llDeleteBtn).performClick();
        // Following answer's rule, BUTTON_POSITIVE means "No" here, so a.jpg must survive. The
        // second attempt answers BUTTON_NEGATIVE, meaning "Yes".
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(DeviceStorage.file(STATUSES + "/a.jpg").exists());
        tab.requireView().findViewById(R.id.llDeleteBtn).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        // Only .nomedia remains in the folder, and the adapter shows no items.
        assertEquals("[.nomedia]", Arrays.toString(DeviceStorage.file(STATUSES).list()));
        assertEquals(0, tab.adapter.getCount());
    }

    @Test
    public void refusedOrWrongFolderAsksAgainAndCancelLeaves() throws Exception {
        open();
        tab.dialog.findViewById(R.id.btn_open).performClick();
        // A cancelled picker with no data leaves the access dialog in place, so pick can use it
        // again right after.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Download is a granted tree but not the statuses folder, so no adapter appears and the
        // dialog switches to the not-installed message.
        pick(tab.dialog, "Download");
        assertNull(tab.adapter);
        assertEquals("WhatsApp is not installed on this device.",
                ((TextView) tab.dialog.findViewById(R.id.tv_full_description)).getText().toString());
        tab.dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void businessTabGrantSaveAndDelete() throws Exception {
        // Registers the package com.whatsapp.w4b through SendMessageActivityTest.install before
        // the screen opens. With it present, the Business tab shows its own access dialog, which
        // the test waits for.
        SendMessageActivityTest.install("com.whatsapp.w4b");
        open();
        WhatsAppBusinessFragment business = fragment(WhatsAppBusinessFragment.class);
        await(() -> business.dialog != null && business.dialog.isShowing());
        pick(business.dialog, BUSINESS);
        assertEquals(1, business.adapter.getCount());
        selectAll(business.selectAllBox);
        business.requireView().findViewById(R.id.llSaveBtn).performClick();
        assertTrue(DeviceStorage.file("Download/StatusBox/Images/c.jpg").length() > 0);
        // After a successful save the files are no longer selected, as the partial-failure test
        // shows, so everything is selected again before deleting.
        selectAll(business.selectAllBox);
        business.requireView().findViewById(R.id.llDeleteBtn).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(DeviceStorage.file(BUSINESS + "/c.jpg").exists());
    }

    @Test
    public void businessSaveWithAFailedFileStillSavesTheRestAndSaysSo() throws Exception {
        SendMessageActivityTest.install("com.whatsapp.w4b");
        // bad.jpg holds plain text, so saving it as an image fails while c.jpg still saves.
        Files.write(DeviceStorage.file(BUSINESS + "/bad.jpg").toPath(), "not an image".getBytes());
        open();
        WhatsAppBusinessFragment business = fragment(WhatsAppBusinessFragment.class);
        await(() -> business.dialog != null && business.dialog.isShowing());
        pick(business.dialog, BUSINESS);
        selectAll(business.selectAllBox);
        // The comparator maps bad.jpg to false and the others to true, and false sorts first. The
        // failure therefore happens before the good file, showing that one failure does not stop
        // the rest.
        business.selectedFiles.sort(Comparator.comparing(f -> !f.path.endsWith("bad.jpg"))); // the failing file first
        business.requireView().findViewById(R.id.llSaveBtn).performClick();
        assertTrue(DeviceStorage.file("Download/StatusBox/Images/c.jpg").length() > 0);
        assertEquals("Couldn't Saved Some Files", ShadowToast.getTextOfLatestToast());
        // Each file's selected flag must equal whether it is bad.jpg. Saved files are deselected,
        // while the failed one stays picked for another try.
        business.files.forEach(f -> assertEquals(f.path, f.path.endsWith("bad.jpg"), f.selected)); // only the failed file stays picked
    }

    @Test
    public void previewSharesMovesDeletesAndPlaysVideo() throws Exception {
        open();
        pick(tab.dialog, STATUSES);
        int a = tab.files.get(0).path.endsWith("a.jpg") ? 0 : 1;
        tab.adapter.getView(a, null, tab.gridView).performClick();
        // Tapping a cell starts the preview for result. The same intent is reused later to hand
        // the preview's result back to the status screen.
        Intent toPreview = shadowOf(activity).getNextStartedActivityForResult().intent;
        PagerPreviewActivity preview = Robolectric.buildActivity(PagerPreviewActivity.class, toPreview).setup().get();

        preview.findViewById(R.id.imgshare).performClick();
        // Share starts a chooser, and the real send intent is its EXTRA_INTENT: typed image/jpeg,
        // with the listed file path as its stream URI.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(tab.files.get(a).path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        preview.findViewById(R.id.imgwshare).performClick();
        send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The second share button aims its send intent at the com.whatsapp package.
        assertEquals("com.whatsapp", send.getPackage());
        // The move button copies the previewed image into Download/StatusBox/Images and confirms
        // with a toast.
        preview.findViewById(R.id.imgmove).performClick();
        assertEquals("Saved to Download/StatusBox", ShadowToast.getTextOfLatestToast());
        assertTrue(DeviceStorage.file("Download/StatusBox/Images/a.jpg").length() > 0);

        preview.findViewById(R.id.imgdel).performClick();
        // The preview's delete dialog has the opposite order to the tab's, so its positive button
        // deletes.
        answer(AlertDialog.BUTTON_POSITIVE); // this dialog's "Yes"
        assertFalse(DeviceStorage.file(STATUSES + "/a.jpg").exists());
        // Delivers the preview's result code to the status activity as if the preview had
        // returned. The tab then reloads down to one file.
        shadowOf(activity).receiveResult(toPreview, shadowOf(preview).getResultCode(), null);
        await(() -> tab.adapter.getCount() == 1);

        // The page left is the video: a tap plays it full screen, a tap there pauses it.
        ((View) preview.adapter.views.get(preview.viewPager.getCurrentItem())).performClick();
        // After a.jpg is deleted, the current page is b.mp4. Tapping it started the video player,
        // built here from that intent, and its path must be the tab's only remaining file.
        VideoPreviewActivity player = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(preview).getNextStartedActivity()).setup().get();
        assertEquals(tab.files.get(0).path, shadowOf(player.videoView).getVideoPath());
        player.videoView.performClick();
        // A tap on the video view reveals the overlay.
        assertEquals(View.VISIBLE, player.overlayView.getVisibility());
        player.findViewById(R.id.previewBackButton).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void previewWhatsAppShareAfterTheLastDeleteOnlyCloses() throws Exception {
        // With b.mp4 removed, a.jpg is the only status, so deleting it from the preview leaves no
        // pages.
        DeviceStorage.file(STATUSES + "/b.mp4").delete();
        open();
        pick(tab.dialog, STATUSES);
        tab.adapter.getView(0, null, tab.gridView).performClick();
        PagerPreviewActivity preview = Robolectric.buildActivity(PagerPreviewActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        preview.findViewById(R.id.imgdel).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Deleting the last page finishes the preview.
        assertTrue(preview.isFinishing());
        // Clears earlier starts so the following check sees only what the share tap itself
        // started.
        shadowOf(preview).clearNextStartedActivities();
        preview.findViewById(R.id.imgwshare).performClick(); // a tap while the emptied screen closes
        assertNull(shadowOf(preview).getNextStartedActivity());
    }
}
