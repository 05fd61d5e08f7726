package tordatia.whatsbubble.whatsbubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.bubble.BubbleChatWindow;
import app.drag.BubblesManager;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends BubbleHost {
    interface Step { void run() throws Exception; }
    void step(String name, Step s) {
        try { s.run(); idle(); System.out.println("OK " + name); } catch (Throwable t) { System.out.println("FAIL " + name); t.printStackTrace(System.out); }
    }
    View chat() { return MyNewNotifyingService.bubbleManager.bubbleView; }

    @Test
    public void explore() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hello there");
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        step("call", () -> chat().findViewById(R.id.chatCall).performClick());
        System.out.println("started " + shadowOf(app).getNextStartedActivity());
        step("video", () -> chat().findViewById(R.id.chatVideoCall).performClick());
        System.out.println("started " + shadowOf(app).getNextStartedActivity());
        step("emoji", () -> chat().findViewById(R.id.chatEmojiButton).performClick());
        System.out.println("emoji showing " + MyNewNotifyingService.bubbleManager.emojiPopup.isShowing());
        step("emoji again", () -> chat().findViewById(R.id.chatEmojiButton).performClick());
        step("dark", () -> chat().findViewById(R.id.chatDarkToggle).performClick());
        System.out.println("dark " + MyNewNotifyingService.bubbleManager.darkMode + " attached " + chat().isAttachedToWindow() + " rows " + rows(chat()));
        step("menu", () -> chat().findViewById(R.id.chatMenuButton).performClick());
        step("menu settings", () -> MyNewNotifyingService.bubbleManager.actionPopup.getContentView().findViewById(R.id.popupSettings).performClick());
        System.out.println("started " + shadowOf(app).getNextStartedActivity() + " attached " + chat().isAttachedToWindow());
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        System.out.println("reopen attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        step("wallpaper", () -> chat().findViewById(R.id.chatWallpaperButton).performClick());
        System.out.println("started " + shadowOf(app).getNextStartedActivity() + " attached " + chat().isAttachedToWindow());
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        System.out.println("reopen attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        step("back", () -> chat().findViewById(R.id.chatInput).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        System.out.println("after back attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        step("message while closed", () -> post(service, "com.whatsapp", "Ann", null, "second"));
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        System.out.println("rows " + rows(chat()));
        step("message while open", () -> post(service, "com.whatsapp", "Ann", null, "third"));
        System.out.println("rows " + rows(chat()));
        step("other chat", () -> post(service, "com.whatsapp", "Bob", null, "yo"));
        System.out.println("groups " + BubblesManager.bubbleGroups);
    }

    @Test
    public void picture() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        tordatia.whatsbubble.whatsbubble.activities.MenuActivity menu = org.robolectric.Robolectric.buildActivity(tordatia.whatsbubble.whatsbubble.activities.MenuActivity.class).setup().get();
        menu.findViewById(R.id.chat_background_image_button).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        System.out.println("P pick " + pick.intent + " " + pick.requestCode);
        java.io.File f = new java.io.File(app.getCacheDir(), "wall.png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(20, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        Thread.sleep(1500); idle();
        System.out.println("P after " + ((TextView) menu.findViewById(R.id.chat_background_image_button)).getText() + " name '" + ((TextView) menu.findViewById(R.id.selected_image)).getText() + "' vis " + menu.findViewById(R.id.selected_image).getVisibility() + " prefs " + menu.prefs.getAll() + " bg " + BubbleChatWindow.backgroundBitmap);
        menu.findViewById(R.id.image_view).performClick();
        System.out.println("P clear " + ((TextView) menu.findViewById(R.id.chat_background_image_button)).getText() + " prefs " + menu.prefs.getAll() + " bg " + BubbleChatWindow.backgroundBitmap);
        menu.findViewById(R.id.chat_background_image_button).performClick();
        pick = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        Thread.sleep(1500); idle();
        System.out.println("P cancel " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + ((TextView) menu.findViewById(R.id.chat_background_image_button)).getText());
    }

    @Test
    public void back() {
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hello there");
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        System.out.println("B open attached " + chat().isAttachedToWindow() + " expanded " + BubbleChatWindow.expanded);
        step("back", () -> chat().findViewById(R.id.chatInput).dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        System.out.println("B after back attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble + " active " + BubblesManager.activeGroupKey);
        post(service, "com.whatsapp", "Ann", null, "again");
        tap(BubblesManager.groupControllers.get(1).get(0).view);
        idle();
        System.out.println("B reopen attached " + chat().isAttachedToWindow() + " rows " + rows(chat()));
    }

    @Test
    public void side() {
        app.getSharedPreferences("tordatia.whatsbubble.SHARED_PREFERENCES", 0).edit().putBoolean("groupBubbles", false).apply();
        MyNewNotifyingService service = service(true);
        post(service, "com.whatsapp", "Ann", null, "hello there");
        tap(BubblesManager.groupControllers.get(-3).get(0).view);
        idle();
        step("side reply", () -> { ((TextView) chat().findViewById(R.id.chatInput)).setText("ok"); chat().findViewById(R.id.chatSend).performClick(); });
        System.out.println("rows " + rows(chat()) + " sent " + shadowOf(app).getBroadcastIntents());
        step("message while open", () -> post(service, "com.whatsapp", "Ann", null, "third"));
        System.out.println("rows " + rows(chat()));
        step("open app", () -> chat().findViewById(R.id.chatOpenApp).performClick());
        System.out.println("started " + shadowOf(app).getNextStartedActivity() + " attached " + chat().isAttachedToWindow());
        tap(BubblesManager.groupControllers.get(-3).get(0).view);
        idle();
        System.out.println("after first tap attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        step("menu", () -> chat().findViewById(R.id.chatMenuButton).performClick());
        step("menu close", () -> MyNewNotifyingService.bubbleManager.actionPopup.getContentView().findViewById(R.id.popupClose).performClick());
        System.out.println("after close attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        tap(BubblesManager.groupControllers.get(-3).get(0).view);
        idle();
        System.out.println("after tap attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
        step("tap again closes", () -> tap(BubblesManager.groupControllers.get(-3).get(0).view));
        System.out.println("attached " + chat().isAttachedToWindow() + " current " + BubbleChatWindow.currentBubble);
    }
}
