/*
 * Works MenuActivity's settings through its views and dialogs, then checks that the bubbles take
 * them up. open() sets overlay permission and notification-listener access before the activity
 * starts. click() finds a view by its text and climbs to the nearest ancestor with a click
 * listener, and dialog() returns the newest AlertDialog. Results are read from the statics of
 * BubbleChatWindow, BubblesManager, DimensionUtils and MyNewNotifyingService, which BubbleHost
 * resets before each test.
 */
package tordatia.whatsbubble.whatsbubble.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import app.bubble.*;
import app.drag.BubblesManager;
import app.drag.DimensionUtils;
import tordatia.whatsbubble.whatsbubble.*;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.function.BooleanSupplier;

/** Job 7: the bubble settings, and what the bubbles make of them. */
@RunWith(RobolectricTestRunner.class)
public class BubbleSettingsTest extends BubbleHost {

    private static View withText(View root, String text) {
        // Searches depth-first: the root itself if it is a TextView with exactly this text,
        // otherwise the first match among its children, or null.
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = withText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    private MenuActivity open(boolean granted) {
        // Sets what Settings.canDrawOverlays reports to the activity.
        ShadowSettings.setCanDrawOverlays(granted);
        if (granted) {
            // The system lists granted listeners in this secure setting as package/class names.
            // When access is refused, nothing is written here.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    app.getPackageName() + "/" + MyNewNotifyingService.class.getName());
        }
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static void click(Activity activity, String text) {
        // If no view has the text, view is null; if no ancestor is clickable, the loop runs out of
        // parents. Either case ends the test with an exception.
        View view = withText(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsReachTheBubbles() {
        MenuActivity menu = open(true);
        assertFalse("access granted: no access dialog", menu.overlayDialog.isShowing());

        // Enable starts the notification service, and the button then offers Disable.
        click(menu, "Enable");
        assertEquals(MyNewNotifyingService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
        assertEquals("Disable", ((TextView) menu.findViewById(R.id.toggle_bubbles_text)).getText().toString());
        menu.findViewById(R.id.switch_compat_dark_mode).performClick();
        // switch_compat reveals the sound label, and the bubble posted below is expected to play
        // the sound.
        menu.findViewById(R.id.switch_compat).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.sound_label).getVisibility());
        click(menu, menu.getString(R.string.set_bubble_size_title));
        // Item 4 of the size list is Huge, which the post below expects to see as a 78 dp bubble.
        dialog().getListView().performItemClick(null, 4, 4);
        assertEquals("Huge", ((TextView) menu.findViewById(R.id.bubble_size_description)).getText().toString());
        click(menu, "Bubble offset");
        ((SeekBar) dialog().findViewById(R.id.bubble_offset_seekbar)).setProgress(5);
        // Offset 5 is confirmed with the positive button, and the post below expects it as
        // DimensionUtils.END_RATIO 0.5.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Grouping starts on, so this click turns it off and the bubble lands in the ungrouped
        // group, -3.
        click(menu, "Group bubbles");
        click(menu, "Chat colour");
        ((GridView) dialog().findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
        assertEquals("Royal Blue", ((TextView) menu.findViewById(R.id.color_name)).getText().toString());
        click(menu, "Chat colour");
        AlertDialog colors = dialog();
        // Picking a background closes the colour dialog; the value it sets is checked as
        // chatBackgroundColor after the post.
        colors.findViewById(R.id.background_3).performClick();
        assertFalse(colors.isShowing());

        // The system binds the listener; WhatsApp posts a message; the bubble shows it all.
        MyNewNotifyingService service = Robolectric.buildService(MyNewNotifyingService.class).create().get();
        // The service is built directly, so bubbles are on only because of the Enable click above.
        post(service, "com.whatsapp", "Ann", null, "hello");
        assertTrue("ungrouped, with the sound", bubbles(-3).get(0).bubble.rootView.isAttachedToWindow());
        assertEquals(BubbleChatWindow.dpToPx(78), BubbleChatWindow.bubbleSizePx);
        assertEquals(0.5f, DimensionUtils.END_RATIO, 0.001f);
        assertEquals(0xFFD95A00, BubbleChatWindow.chatBackgroundColor);
        // Tapping the bubble's touch window opens the chat window, which takes dark mode from the
        // switch turned on above.
        tap(BubblesManager.groupControllers.get(-3).get(0).view);
        idle();
        assertTrue(MyNewNotifyingService.bubbleWindow.darkMode);
    }

    @Test
    public void chatPicturePickedAndCleared() throws Exception {
        MenuActivity menu = open(true);
        TextView button = menu.findViewById(R.id.chat_background_image_button);
        File file = new File(app.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture is 20 by 30, so a height of 30 shows that the saved bitmap came from
            // this file.
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(menu, new Intent().setData(Uri.fromFile(file)), () -> "Change".contentEquals(button.getText()));
        assertEquals("wall.png", ((TextView) menu.findViewById(R.id.selected_image)).getText().toString());
        assertEquals(30, BubbleChatWindow.backgroundBitmap.getHeight());
        // A cancelled picker leaves the chosen picture as it was.
        pick(menu, null, () -> true);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.selected_image).getVisibility());
        assertEquals("Change", button.getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // Tapping the picture clears it: the button offers Select again and the bitmap is dropped.
        menu.findViewById(R.id.image_view).performClick();
        assertEquals("Select", button.getText().toString());
        assertNull(BubbleChatWindow.backgroundBitmap);
        // gone.png was never written, so the pick fails, and the error toast is what ends the
        // wait.
        pick(menu, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "gone.png"))), () -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong! Please try again", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(MenuActivity menu, Intent result, BooleanSupplier done) throws Exception {
        // The click must start an ACTION_PICK for a result. A null result is delivered as
        // RESULT_CANCELED and any other as RESULT_OK.
        menu.findViewById(R.id.chat_background_image_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(menu).receiveResult(pick.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        // The picture is decoded and saved on its own thread.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void overlayPermissionRefused() {
        // Without overlay permission, the permission dialog is showing once setup ends.
        MenuActivity menu = open(false);
        assertTrue(menu.permissionDialog.isShowing());
        menu.permissionDialog.findViewById(R.id.issue_continue).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        // Cancelling the overlay settings screen while permission is still refused gives a toast
        // and finishes the activity.
        shadowOf(menu).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Please give overlay Permission", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void groupBubblesTurnOffAndBackOn() {
        MenuActivity menu = open(true);
        click(menu, "Group bubbles");
        // The default of true makes a missing key fail, so the preference must really be written
        // as false, and the service flag must be false too.
        assertFalse(MenuActivity.prefs.getBoolean("groupBubbles", true) || MyNewNotifyingService.groupBubbles);

        click(menu, "Group bubbles");
        Dialog choice = ShadowDialog.getLatestDialog();
        // Turning grouping back on goes through a choice dialog; its first image re-enables
        // grouping and closes the dialog.
        choice.findViewById(R.id.dialog_v2_image1).performClick();
        assertTrue(MenuActivity.prefs.getBoolean("groupBubbles", false) && MyNewNotifyingService.groupBubbles);
        assertFalse(choice.isShowing());
    }

    @Test
    public void demoBubbleOnlyWhileBubblesAreOff() {
        MenuActivity menu = open(true);
        // With bubbles still off, the demo bubble appears in group 1.
        click(menu, "Show demo bubble");
        idle();
        assertTrue(bubbles(1).get(0).bubble.rootView.isAttachedToWindow());

        click(menu, "Enable");
        click(menu, "Show demo bubble");
        assertEquals("Please disable the Bubble feature", ShadowToast.getTextOfLatestToast());
    }
}
