/*
 * Follows a posted WhatsApp notification to its bubble and chat window. Tests act on the touch
 * windows in BubblesManager.groupControllers and read state from BubblesManager.bubbleGroups and
 * BubbleChatWindow.openBubbles. All of these are keyed by group: 1 while grouping is on, -3 when
 * it is off. Replies leave as broadcasts of BubbleHost's reply intent, and freshProcess() is
 * called in the middle of some tests to start over with statics cleared and preferences kept. Two
 * tests check views directly: text and list measurement, and a WindowManager that refuses windows.
 */
package tordatia.whatsbubble.whatsbubble.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import androidx.core.app.RemoteInput;

import app.analytics.MessageStore;
import app.bubble.*;
import app.drag.BubblesManager;
import app.drag.BubbleState;
import tordatia.whatsbubble.whatsbubble.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.*;

/** Job 8: a WhatsApp notification becomes a bubble; tap, read, reply; the close target; groups. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubblesTest extends BubbleHost {

    private List<Intent> sent() {
        // The reply PendingIntent is a broadcast, so each sent reply is recorded here on the
        // application's shadow.
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void notificationToBubbleTapAndReply() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hello there");
        // Grouping is on by default, so Ann's bubble is the first in group 1.
        assertTrue(bubbles(1).get(0).bubble.rootView.isAttachedToWindow());
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        View chat = MyNewNotifyingService.bubbleWindow.bubbleView;
        assertTrue(chat.isAttachedToWindow());
        assertEquals("Ann", ((TextView) chat.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals(List.of("hello there"), rows(chat));

        chat.findViewById(R.id.chatSend).performClick();
        assertTrue("an empty reply is not sent", sent().isEmpty());
        ((EditText) chat.findViewById(R.id.chatInput)).setText("on my way");
        chat.findViewById(R.id.chatSend).performClick();
        idle();
        assertEquals(1, sent().size());
        // The bubble fills in the reply under the notification action's RemoteInput key, wa_reply,
        // and RemoteInput reads it back from the broadcast.
        assertEquals("on my way", RemoteInput.getResultsFromIntent(sent().get(0)).getString("wa_reply"));
        // The sent reply is added to the chat as a row, and the input is emptied.
        assertEquals(List.of("hello there", "on my way"), rows(chat));
        assertEquals("", ((EditText) chat.findViewById(R.id.chatInput)).getText().toString());
    }

    @Test
    public void closeTargetRemovesTheBubbleUntilTheNextMessage() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hello there");
        BubbleState bubble = BubblesManager.bubbleGroups.get(1).get(0);
        View touchWindow = BubblesManager.groupControllers.get(1).get(0).view;
        // The finger takes the bubble, moves, and lets go over the close target.
        int x = bubble.params.leftMargin + bubble.width / 2, y = bubble.params.topMargin + bubble.height / 2;
        // The finger starts at the bubble's centre, found from its margins plus half its size.
        touch(touchWindow, MotionEvent.ACTION_DOWN, x, y);
        touch(touchWindow, MotionEvent.ACTION_MOVE, x - 40, y + 40);
        // The first move and idle come before headParams is read, so the close target's position
        // is taken once the drag is under way.
        idle();
        BubblesManager manager = BubblesManager.instance;
        // The second move and the release land on the close target's centre.
        x = manager.headParams.x + BubblesManager.headWidth / 2;
        y = manager.headParams.y + BubblesManager.headHeight / 2;
        touch(touchWindow, MotionEvent.ACTION_MOVE, x, y);
        idle();
        touch(touchWindow, MotionEvent.ACTION_UP, x, y);
        idle();
        // Dropping on the target detaches the bubble's touch window and empties group 1.
        assertFalse(touchWindow.isAttachedToWindow());
        assertTrue(bubbles(1).isEmpty());

        post(service, "com.whatsapp", "Ann", null, "still there?");
        ContactItem back = bubbles(1).get(0);
        // The new bubble holds only the new message; none of the closed bubble's messages come
        // back.
        assertEquals(1, back.list.size());
        assertTrue(back.bubble.rootView.isAttachedToWindow());
    }

    @Test
    public void onlyNewWhatsAppMessagesMakeBubbles() {
        MyNewNotifyingService service = service(false);
        post(service, "com.whatsapp", "Ann", null, "bubbles are off");
        assertTrue(bubbles(1).isEmpty());

        service = service(true);
        post(service, "org.telegram.messenger", "Ann", null, "not WhatsApp");
        // Other apps are ignored, and so is a notification titled WhatsApp, such as a count of new
        // messages.
        post(service, "com.whatsapp", "WhatsApp", null, "3 new messages");
        assertTrue(bubbles(1).isEmpty());

        // The business app's package is accepted, and the identical second post is dropped, which
        // leaves one bubble with one message.
        post(service, "com.whatsapp.w4b", "Shop", null, "order ready");
        post(service, "com.whatsapp.w4b", "Shop", null, "order ready");
        assertEquals(1, bubbles(1).size());
        assertEquals("the repeat is dropped", 1, bubbles(1).get(0).list.size());
    }

    @Test
    public void groupingOnStacksChatsOffGivesEachItsOwnBubble() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hi");
        post(service, "com.whatsapp", "Bob", null, "yo");
        assertEquals(2, BubblesManager.bubbleGroups.get(1).size());
        assertEquals("one touch window for the stack", 1, BubblesManager.groupControllers.get(1).size());

        // Restarts with statics cleared. The preference written next, in the app's shared file,
        // turns grouping off before the service starts.
        freshProcess();
        app.getSharedPreferences("tordatia.whatsbubble.SHARED_PREFERENCES", 0).edit().putBoolean("groupBubbles", false).apply();
        service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hi");
        // A "group: sender" title together with a conversation title makes a group message.
        post(service, "com.whatsapp", "Family: Bob", "Family", "dinner?");
        // With grouping off, each chat gets its own touch window in group -3; index 1 is the
        // Family bubble.
        assertEquals(2, BubblesManager.groupControllers.get(-3).size());

        // A lone bubble opens its chat at its side; a group chat names the sender.
        tap(BubblesManager.groupControllers.get(-3).get(1).view);
        idle();
        View chat = MyNewNotifyingService.bubbleWindow.bubbleView;
        assertNotNull(BubbleChatWindow.rightSide);
        assertEquals("Family", ((TextView) chat.findViewById(R.id.chatTitle)).getText().toString());
        assertEquals(List.of("dinner?"), rows(chat));
        // The group chat shows the sender's name on the row, and trim drops any surrounding
        // spaces.
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.msgName)).getText().toString().trim());
        // Open in WhatsApp: the notification's own intent; the next tap brings the chat back.
        chat.findViewById(R.id.chatOpenApp).performClick();
        idle();
        // Open in WhatsApp fires the notification's content intent, whose action wa.open comes
        // from whatsApp(), and it detaches the chat.
        assertEquals("wa.open", shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(chat.isAttachedToWindow());
        tap(BubblesManager.groupControllers.get(-3).get(1).view);
        idle();
        assertTrue(MyNewNotifyingService.bubbleWindow.bubbleView.isAttachedToWindow());
    }

    @Test
    public void messagesWithoutATimeMarkerAreCachedAndShown() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Family: Bob", "Family", "dinner?");
        // This message is added straight to the window, not through a notification, and it must
        // still show once the chat opens.
        MyNewNotifyingService.bubbleWindow.addMessage("Family", " Bob", "at eight", null, null, null, 1, true);
        idle();
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        // Rows keep arrival order: the notified message first, then the added one.
        assertEquals(List.of("dinner?", "at eight"), rows(MyNewNotifyingService.bubbleWindow.bubbleView));

        freshProcess();
        service = service(true);
        // An earlier received message stored without its time.
        new MessageStore(app).addMessage(0, "Ann", "hi");
        post(service, "com.whatsapp", "Ann", null, "hello there");
        MyNewNotifyingService.bubbleWindow.addMessage("Ann", null, "plain", null, null, null, 1, false);
        idle();
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        // The stored message comes first, before the notified and added ones.
        assertEquals(List.of("hi", "hello there", "plain"), rows(MyNewNotifyingService.bubbleWindow.bubbleView));
    }

    /**
     * Native graphics gives real text layout, so the line counts and widths measured here are
     * meaningful.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageTextKeepsItsPaddingAndAListWithoutMaxHeightIsNotCapped() {
        // A width of at most 300 px forces the long text to wrap, while height is left free.
        int atMost300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST);
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TextView plain = new TextView(app);
        TightTextView tight = new TightTextView(app, null);
        for (TextView text : List.of(plain, tight)) {
            // Both views get the same 24 px side padding and the same text, so any difference
            // comes from the view class.
            text.setPadding(24, 0, 24, 0);
            text.setText("one two three four five six seven eight nine ten eleven twelve thirteen");
            text.measure(atMost300, any);
        }
        assertTrue(plain.getLayout().getLineCount() > 1);
        assertEquals(plain.getLayout().getLineCount(), tight.getLayout().getLineCount());
        // Equal line counts show the padding still narrows the text area as in a plain TextView,
        // and the tight view may only be narrower.
        assertTrue(tight.getMeasuredWidth() <= plain.getMeasuredWidth());

        // An empty attribute set gives the list no max height.
        ScrollViewWithMaxHeight list = new ScrollViewWithMaxHeight(app, Robolectric.buildAttributeSet().build());
        list.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        View rows = new View(app);
        rows.setMinimumHeight(200);
        list.addView(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        // Under AT_MOST 500, the list takes the 200 px height of its child, not the 500 limit.
        assertEquals(200, list.getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeColumnForgetsTheBubbleOfAFinishedScroll() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hi");
        post(service, "com.whatsapp", "Bob", null, "yo");
        View column = BubblesManager.groupControllers.get(1).get(0).view;
        tap(column);
        idle();
        assertEquals(1, BubblesManager.activeGroupKey);
        // A scroll that starts on Ann, then a tap on empty space, which closes the column.
        BubbleState ann = BubblesManager.bubbleGroups.get(1).get(0);
        int x = ann.params.leftMargin + ann.width / 2, y = ann.params.topMargin + ann.height / 2;
        // A down on Ann followed by a 60 px drag and a release is a scroll, not a tap.
        touch(column, MotionEvent.ACTION_DOWN, x, y);
        touch(column, MotionEvent.ACTION_MOVE, x, y + 60);
        touch(column, MotionEvent.ACTION_UP, x, y + 60);
        idle();
        // A tap at (1, 1), away from the bubbles, closes the column.
        touch(column, MotionEvent.ACTION_DOWN, 1, 1);
        touch(column, MotionEvent.ACTION_UP, 1, 1);
        idle();
        // -1 means no open group and no dragged bubble, so the scrolled bubble is not left picked.
        assertEquals(-1, BubblesManager.activeGroupKey);
        assertEquals(-1, BubblesManager.draggedIndex);
        // A collapse that fails (an open group with no picked bubble) still closes the group at the stack.
        BubblesManager.activeGroupKey = 1;
        // With group 1 marked open but no bubble picked, the collapse still returns a drop event
        // at BubblesManager.lastY for group 1 and clears the open group.
        model.DropEvent collapse = BubblesManager.instance.bringActiveToFront();
        assertEquals(BubblesManager.lastY, collapse.y);
        assertEquals(1, collapse.groupKey);
        assertEquals(-1, BubblesManager.activeGroupKey);
    }

    @Test
    public void aRefusedOverlayWindowIsReportedNotHidden() {
        WindowManager real = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // refuse is a one-element array so the lambda can read a value the test flips.
        boolean[] refuse = {true};
        WindowManager refusing = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    // While refusing, addView throws the error the system gives for a refused
                    // overlay. Every other call, and addView when it is allowed, goes to the real
                    // window manager.
                    if (refuse[0] && method.getName().equals("addView")) throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    return method.invoke(real, args);
                });
        // Only the window service is swapped; the wrapped application serves everything else.
        BubblesManager.instance = new BubblesManager(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
            }
        });
        // Creating the head passes the refusal on to the caller as the thrown exception.
        assertThrows(WindowManager.BadTokenException.class, BubblesManager.instance::createHead);

        // With the head up, a bubble whose own window is refused leaves no view behind.
        refuse[0] = false;
        // New empty maps make bubble tracking start afresh for the second half.
        BubblesManager.bubbleGroups = new HashMap<>();
        BubblesManager.groupControllers = new HashMap<>();
        BubblesManager.windowViews = new HashMap<>();
        // The head is created while windows are allowed, then refusal is turned back on for the
        // bubble's own window.
        BubblesManager.instance.createHead();
        refuse[0] = true;
        post(service(true), "com.whatsapp", "Ann", null, "hi");
        // The refused bubble's root view is not left inside any parent.
        assertNull(bubbles(1).get(0).bubble.rootView.getParent());
    }
}
