/*
 * Before each test, clears the statics the bubble classes keep, registers the bubble sound, routes
 * AsyncTask work to a paused executor and creates the reply intent. Tests build the listener with
 * service() and feed it notifications with post(), which ends in idle(). They act on the result
 * with touch() and tap() and read it back with bubbles() and rows(). freshProcess() can also be
 * called in the middle of a test to act as a restart: the statics go, but preferences stay.
 */
package tordatia.whatsbubble.whatsbubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.view.*;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import app.bubble.*;
import app.drag.BubblesManager;
import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import org.junit.Before;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.*;

/** The device's part for the bubble tests: a fresh process, WhatsApp's notifications, a finger. */
public abstract class BubbleHost {
    protected Application app;
    protected PendingIntent reply;
    /**
     * Holds submitted tasks until runAll, so background work runs only inside idle().
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        // The app's statics outlive a test in Robolectric; a new process starts without them.
        BubblesManager.instance = null;
        BubblesManager.touchCatcher = null;
        BubbleChatWindow.bubblesManager = null;
        BubbleChatWindow.backgroundBitmap = null;
        BubbleChatWindow.currentBubble = null;
        BubbleChatWindow.singleChatMessages.clear();
        BubbleChatWindow.groupChatMessages.clear();
        BubbleChatWindow.groupContacts.clear();
        MyNewNotifyingService.sharedPreferences = null;
        MyNewNotifyingService.bubbleWindow = null;
        MyNewNotifyingService.groupBubbles = true;
        MenuActivity.prefs = null;
        // The bubble sound, as the device would play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.bubble_sound),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        // After this, AsyncTask background steps wait in background until idle() runs them.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // FLAG_MUTABLE lets the sender add the RemoteInput reply to the intent; the reply test
        // reads it back from the sent broadcast.
        reply = PendingIntent.getBroadcast(app, 1, new Intent("wa.reply"), PendingIntent.FLAG_MUTABLE);
    }

    /** Runs the bubble tasks' background steps and the main looper, 3 s of the clock. */
    protected void idle() {
        // Alternating lets each side pick up what the other posted. 30 rounds of 100 ms make 3 s,
        // so work needing more rounds or a longer delay is still pending afterwards.
        for (int i = 0; i < 30; i++) {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The notification listener as the system binds it, with bubbles switched on or off. */
    protected MyNewNotifyingService service(boolean enabled) {
        // The flag is written to the default preferences before the service exists, because
        // create() below runs its onCreate.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("whatsbubblenable", enabled).apply();
        return Robolectric.buildService(MyNewNotifyingService.class).create().get();
    }

    protected void post(MyNewNotifyingService service, String pkg, String title, String conversation, String text) {
        service.onNotificationPosted(whatsApp(pkg, title, conversation, text), null);
        idle();
    }

    /** A WhatsApp message notification: its reply action in the wearable extender. */
    protected StatusBarNotification whatsApp(String pkg, String title, String conversation, String text) {
        // The same reply action goes both on the notification and in the WearableExtender. Its
        // RemoteInput key, wa_reply, is the one the reply test reads.
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(0, "Reply", reply)
                .addRemoteInput(new RemoteInput.Builder("wa_reply").setLabel("Reply").build()).build();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "wa")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle(title).setContentText(text)
                .setContentIntent(PendingIntent.getActivity(app, 2, new Intent("wa.open"), PendingIntent.FLAG_IMMUTABLE))
                .addAction(action).extend(new NotificationCompat.WearableExtender().addAction(action));
        // Only group messages get a conversation title; null leaves the extra out, as for a
        // one-to-one chat.
        if (conversation != null) {
            builder.getExtras().putString("android.conversationTitle", conversation);
        }
        // Every notification shares id 7, no tag and post time 0, so messages differ only by
        // package, title, conversation and text.
        return new StatusBarNotification(pkg, pkg, 7, null, Process.myUid(), 0, builder.build(), Process.myUserHandle(), null, 0);
    }

    protected static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    protected static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    protected static ArrayList<ContactItem> bubbles(int group) {
        // Open bubbles are kept per group key. In these tests, 1 holds grouped chats and -3 holds
        // ungrouped ones.
        return (ArrayList<ContactItem>) BubbleChatWindow.openBubbles.get(group);
    }

    /** Texts of the chat window's message rows. */
    protected static List<String> rows(View chat) {
        List<String> texts = new ArrayList<>();
        ViewGroup list = chat.findViewById(R.id.chatMessages);
        // Rows without a msgText view are skipped, so only message texts come back, in list order.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.msgText);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
