/*
 * Listens to posted notifications and, when the user has enabled bubbles, turns messages from two
 * specific messaging-app packages into chat bubbles. Each notification passes several title,
 * category and flag filters. The handler then extracts the conversation, the group sender, text,
 * picture, tap intent and first wearable action. Each new message is stored through MessageStore
 * with a "~" plus post-time suffix and shown through the shared BubbleChatWindow. Text is compared
 * against the last stored entry, so a repost of the same text is ignored. onCreate sets up static
 * preferences, the window and the grouping flag, which onNotificationPosted reads.
 */
package tordatia.whatsbubble.whatsbubble.common;

import analytics.AnalyticsEvent;
import app.analytics.MessageStore;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import app.bubble.BubbleChatWindow;

import androidx.core.app.NotificationCompat;

import events.EventBus;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class MyNewNotifyingService extends NotificationListenerService {
    /**
     * Static and shared across instances. onNotificationPosted reloads it if it is still null, for
     * instance when onCreate failed early.
     */
    public static SharedPreferences sharedPreferences = null;
    public static BubbleChatWindow bubbleWindow = null;
    /**
     * Read from a named preference file in onCreate and defaulting to true; it selects bubble
     * group key 1 or -3.
     */
    public static boolean groupBubbles = true;
    public Context context;
    public MessageStore bubbleStore = null;
    MyNewNotifyingService myNotifyingService;
    public SharedPreferences.Editor editor;

    ArrayList<Object> arrayList = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Reuses a BitmapDrawable's own bitmap when it has one. Otherwise it draws the drawable into a
     * new ARGB bitmap of its intrinsic size, falling back to 1x1 when either dimension is 0 or
     * less, as with a ColorDrawable's intrinsic -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap createBitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Every setup step shares one try. An exception part-way leaves the later fields, such as
        // context and bubbleStore, unset, and nothing is reported.
        try {
            Log.i("MyNewNotifyingService","onCreate: ");
            this.myNotifyingService = new MyNewNotifyingService();
            bubbleWindow = new BubbleChatWindow(getApplicationContext());
            groupBubbles = getSharedPreferences("tordatia.whatsbubble.SHARED_PREFERENCES", 0).getBoolean("groupBubbles", true);
            getApplicationContext();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            this.editor = sharedPreferences.edit();
            // Records in the default preferences that the listener service has been created.
            this.editor.putBoolean("notificationService", true);
            this.editor.apply();
            this.context = getApplicationContext();
            this.arrayList = new ArrayList<>();
            this.bubbleStore = new MessageStore(getApplicationContext());
        } catch (Exception e) {
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        BubbleChatWindow manager = bubbleWindow;
        try {
            try {
                // Closes the window's shared bitmap stream if one is open, ignoring close errors,
                // and then unregisters the screen receiver. Any failure in either step is
                // swallowed.
                FileOutputStream stream = BubbleChatWindow.bitmapOutput;
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
            BubbleChatWindow.appContext.unregisterReceiver(manager.screenReceiver);
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onNotificationPosted(StatusBarNotification statusBarNotification, RankingMap rankingMap) {
        super.onNotificationPosted(statusBarNotification, rankingMap);
        try {
            if (sharedPreferences == null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            }
            // Master switch, off by default: nothing is processed until the preference is set to
            // true.
            if (!sharedPreferences.getBoolean("whatsbubblenable", false)) {
                return;
            }
            if (statusBarNotification.getPackageName().equals("com.whatsapp") || statusBarNotification.getPackageName().equals("com.whatsapp.w4b")) {
                Notification notification = statusBarNotification.getNotification();
                String notificationTitle = notification.extras.getString("android.title");
                // Skips notifications titled with the fixed app name, those in category "msg" and
                // those with flag bit 2, which is FLAG_ONGOING_EVENT.
                if (notificationTitle.equals("WhatsApp") || TextUtils.equals(statusBarNotification.getNotification().category, "msg") || (statusBarNotification.getNotification().flags & 2) != 0) {
                    return;
                }
                // Posts analytics event 21 only for notifications that passed the first filters.
                EventBus.post(new AnalyticsEvent(21));
                String conversationName = statusBarNotification.getNotification().extras.getString("android.conversationTitle");
                // Skips status-style titles and any notification carrying android.textLines, the
                // multi-line summary form.
                if (notificationTitle.equals("WhatsApp Web") || notificationTitle.contains("Deleting messages") || notificationTitle.contains("Recently Logged") || notificationTitle.contains("Logged out of") || notificationTitle.equals("You") || statusBarNotification.getNotification().extras.getCharSequenceArray("android.textLines") != null) {
                    return;
                }
                boolean isGroupChat = false;
                String groupSender = null;
                // A conversation title marks a group chat. For example, the title "Team: Ann"
                // gives sender " Ann", with the leading space kept, and "Team (3 messages)" is
                // trimmed to "Team".
                if (conversationName != null) {
                    if (notificationTitle.contains(":")) {
                        groupSender = notificationTitle.substring(notificationTitle.lastIndexOf(":") + 1);
                    }
                    if (conversationName.contains("messages)")) {
                        conversationName = conversationName.substring(0, conversationName.lastIndexOf("(")).trim();
                    }
                    isGroupChat = true;
                } else {
                    conversationName = notificationTitle;
                }
                String messageText = notification.extras.getCharSequence("android.text").toString();
                Bitmap senderPicture = null;
                // The large icon may be stored as either a Bitmap or an Icon. The cast fails for
                // an Icon, which is then loaded as a drawable and rasterized.
                try {
                    senderPicture = (Bitmap) notification.extras.getParcelable("android.largeIcon");
                } catch (ClassCastException unused) {
                    senderPicture = drawableToBitmap(notification.getLargeIcon().loadDrawable(this.context));
                }
                PendingIntent pendingIntent = notification.contentIntent;
                NotificationCompat.Action notificationAction = null;
                if (notification.actions != null) {
                    // When the notification has actions, the first action from the wearable
                    // extender is passed to the bubble.
                    notificationAction = new NotificationCompat.WearableExtender(notification).getActions().get(0);
                }
                BubbleChatWindow bubbleChatWindow = bubbleWindow;
                int bubbleGroupKey = groupBubbles ? 1 : -3;
                sharedPreferences.edit().putBoolean("notificationBubble", true).apply();
                // "~" separates text from timestamp in stored entries, so any tilde in the
                // incoming text is removed first to keep that split unambiguous.
                if (messageText.contains("~")) {
                    messageText = messageText.replace("~", "");
                }
                String lastStoredMessage = null;
                // Looks up the last stored entry of this conversation in the group or single-chat
                // map, depending on the chat type.
                if (isGroupChat) {
                    if (BubbleChatWindow.groupChatMessages.containsKey(conversationName)) {
                        lastStoredMessage = BubbleChatWindow.groupChatMessages.get(conversationName).get(BubbleChatWindow.groupChatMessages.get(conversationName).size() - 1).text;
                    }
                } else if (BubbleChatWindow.singleChatMessages.containsKey(conversationName)) {
                    lastStoredMessage = BubbleChatWindow.singleChatMessages.get(conversationName).get(BubbleChatWindow.singleChatMessages.get(conversationName).size() - 1).text;
                }
                if (lastStoredMessage == null) {
                    // First message for the conversation: "hi" posted at time 12345 is stored and
                    // shown as "hi~12345". Group chats also register the conversation name in
                    // groupContacts once.
                    String stampedMessage = messageText + "~" + notification.when;
                    if (isGroupChat) {
                        if (!BubbleChatWindow.groupContacts.contains(conversationName)) {
                            BubbleChatWindow.groupContacts.add(conversationName);
                        }
                        this.bubbleStore.addGroupMessage(0, conversationName, groupSender, stampedMessage);
                        bubbleChatWindow.addMessage(conversationName, groupSender, stampedMessage, senderPicture, pendingIntent, notificationAction, bubbleGroupKey, true);
                        return;
                    }
                    this.bubbleStore.addMessage(0, conversationName, stampedMessage);
                    bubbleChatWindow.addMessage(conversationName, groupSender, stampedMessage, senderPicture, pendingIntent, notificationAction, bubbleGroupKey, false);
                } else if (lastStoredMessage.contains("~")) {
                    // Compares only the text before the first "~". With "hi~100" stored, a new
                    // "hi" is dropped as a repost, while "ok" is stored as "ok~" plus its post
                    // time. A stored entry without "~" blocks all additions.
                    String lastStoredText = lastStoredMessage.substring(0, lastStoredMessage.indexOf("~"));
                    if (!lastStoredText.equals(messageText)) {
                        Log.i("MyNewNotifyingService", "onNotificationPosted: lastmsg = " + lastStoredText + "new msg = " + messageText);
                        String stampedMessage = messageText + "~" + notification.when;
                        if (isGroupChat) {
                            if (!BubbleChatWindow.groupContacts.contains(conversationName)) {
                                BubbleChatWindow.groupContacts.add(conversationName);
                            }
                            this.bubbleStore.addGroupMessage(0, conversationName, groupSender, stampedMessage);
                            bubbleChatWindow.addMessage(conversationName, groupSender, stampedMessage, senderPicture, pendingIntent, notificationAction, bubbleGroupKey, true);
                            return;
                        }
                        this.bubbleStore.addMessage(0, conversationName, stampedMessage);
                        bubbleChatWindow.addMessage(conversationName, groupSender, stampedMessage, senderPicture, pendingIntent, notificationAction, bubbleGroupKey, false);
                    }
                }
            }
        } catch (Exception e) {
            // Any error while handling a notification is printed, and that notification is
            // skipped.
            e.printStackTrace();
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        super.onNotificationRemoved(statusBarNotification);
    }
}
