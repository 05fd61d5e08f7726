/*
 * Drives the message-sending screen through its phone and message fields, its country picker and
 * its send button, and checks which chat intent leaves it. install registers a fake package whose
 * activity answers https VIEW intents, so the screen's check for chat apps finds it. send fills
 * the fields, clicks, drains the main looper and pops the next started intent. Each test installs
 * or deletes packages before calling send, because the second and third tests show the check
 * happens at click time. A null from send means no activity was started and only a toast or dialog
 * resulted.
 */
package com.brivatra.tools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatra.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendMessageActivityTest {
    /**
     * JUnit builds a new test instance per method, so every test starts with a freshly created,
     * started and resumed activity.
     */
    SendMessageActivity activity = Robolectric.setupActivity(SendMessageActivity.class);

    static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs a chat app that opens https links, as WhatsApp does. */
    public static void install(String pkg) {
        // installPackage only records the package; without the activity and its filter below, an
        // https VIEW query would resolve to nothing in this package.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        packages().installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The component must exist before a filter can be attached to it; both calls build the
        // same name, e.g. com.whatsapp.Chat.
        packages().addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Chat"));
        packages().addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Chat"), filter);
    }

    /**
     * Idling runs work the click posted, so any startActivity it leads to is recorded before the
     * read. getNextStartedActivity removes the intent it returns and gives null when none was
     * started.
     */
    Intent send(String phone, String message) {
        ((EditText) activity.findViewById(R.id.editTextPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText(message);
        activity.findViewById(R.id.buttonSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Down time, event time and x are all 0, so only the action and the y coordinate differ
     * between the three steps of a drag.
     */
    static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
    }

    /**
     * Opens the country picker, drags its fast-scroll handle to the bottom, filters by text, picks
     * a row and then sends, so the intent carries the picked calling code.
     */
    @Test
    public void sendOpensWhatsAppChatWithTheCountryPickedInThePicker() {
        install("com.whatsapp");
        // The click shows the picker as a dialog; the idle lets it come up before getLatestDialog
        // reads it.
        activity.findViewById(R.id.rlClickConsumer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView countries = picker.findViewById(R.id.recycler_countryDialog);
        ViewGroup scroller = picker.findViewById(R.id.fastscroll);
        View handle = scroller.getChildAt(0);
        int[] at = new int[2];
        // at[1] is the scroller's top in window coordinates; adding its height puts the move and
        // release at its bottom edge, e.g. top 100 and height 600 gives y 700.
        scroller.getLocationInWindow(at);
        touch(handle, MotionEvent.ACTION_DOWN, at[1]);
        touch(handle, MotionEvent.ACTION_MOVE, at[1] + scroller.getHeight());
        touch(handle, MotionEvent.ACTION_UP, at[1] + scroller.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager rows = (LinearLayoutManager) countries.getLayoutManager();
        // With N countries listed the last visible position must be N - 1, so the drag scrolled
        // the list to its end.
        assertEquals(countries.getAdapter().getItemCount() - 1, rows.findLastVisibleItemPosition());

        ((EditText) picker.findViewById(R.id.editText_search)).setText("united");
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this lets the filter's result reach the adapter; four rows must match
        // "united".
        assertEquals(4, countries.getAdapter().getItemCount());
        // Only rows attached as child views are searched, so the wanted row must be laid out after
        // filtering.
        for (int i = 0; i < countries.getChildCount(); i++) {
            TextView name = countries.getChildAt(i).findViewById(R.id.textView_countryName);
            if (name.getText().toString().equals("United States (US)")) {
                countries.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        Intent chat = send("4155550100", "Hi there");
        assertEquals("com.whatsapp", chat.getPackage());
        // The picked +1 code is put before the number and the text is kept as typed: "4155550100"
        // becomes phone=+14155550100 and "Hi there" keeps its space.
        assertEquals("https://api.whatsapp.com/send?phone=+14155550100&text=Hi there", chat.getDataString());
    }

    /**
     * With both packages installed, sending shows a choice dialog instead of starting anything;
     * with only com.whatsapp.w4b left, the send goes there directly.
     */
    @Test
    public void bothAppsInstalledAsksWhichOneAndOnlyBusinessInstalledGoesThere() {
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        // The +91 in the expected link is the code used when the picker was never touched in this
        // test.
        assertNull(send("9876543210", "Hi"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects position 1 of the dialog's list; the assertions below show that entry means
        // com.whatsapp.w4b.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=Hi", chat.getDataString());

        // After the deletion a send returns a started intent at once, so no dialog appears when
        // only one app resolves.
        packages().deletePackage("com.whatsapp");
        assertEquals("com.whatsapp.w4b", send("9876543210", "Hi").getPackage());
    }

    /**
     * A message of only spaces counts as empty, and that toast comes before any app check, since
     * com.whatsapp is still installed then; with no package left, sending gives only the
     * not-installed toast.
     */
    @Test
    public void emptyMessageOrNoChatAppOnlyToasts() {
        install("com.whatsapp");
        assertNull(send("9876543210", "   "));
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        packages().deletePackage("com.whatsapp");
        assertNull(send("9876543210", "Hi"));
        assertEquals("WhatsApp or WhatsApp Business is not installed on your device.", ShadowToast.getTextOfLatestToast());
    }
}
