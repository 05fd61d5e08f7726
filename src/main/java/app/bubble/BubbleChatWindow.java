/*
 * Runs the floating chat overlay for message notifications. It keeps per-chat message caches and
 * per-group bubble lists, turns each incoming message from addMessage into a new, reopened or
 * updated bubble, and draws a chat window over other apps when a bubble is opened. inflateChatView
 * builds a full-screen chat and showExpandedChat builds a side panel next to the bubble; the
 * static rightSide records which one is showing, null for full-screen and true or false for the
 * panel's side. Replies go back through the notification action's remote inputs in sendMessage and
 * are cached as text plus '~' plus send time. Most state is static and shared with BubblesManager,
 * so the constructor must run before the static helpers that read appContext, displayMetrics or
 * the bubble maps, and relayoutBubbles rebuilds bubble and window views after the screen size
 * changes.
 */
package app.bubble;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.method.TextKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import tordatia.whatsbubble.whatsbubble.common.CustomWindow;

import com.vanniktech.emoji.RecentEmojiManager;
import com.brivatra.tools.MyApplication;
import com.vanniktech.emoji.EmojiEditText;

import app.analytics.MessageStore;
import app.anim.WindowAlignTask;
import app.drag.BubblesManager;
import app.drag.CountBadgeHolder;
import app.drag.DimensionUtils;
import app.drag.DragTouchListener;
import app.drag.BubbleState;
import app.drag.OverlayWindow;
import app.drag.SingletonException;
import app.events.ConfigChangeReceiver;
import app.tasks.ProfileImageTask;

import com.vanniktech.emoji.EmojiView;
import com.vanniktech.emoji.EmojiPopup;
import androidx.core.app.NotificationCompat;

import host.PreImeBackListener;

import com.vanniktech.emoji.EmojiManager;

import com.vanniktech.emoji.google.GoogleEmojiProvider;
import channel.ChannelHost;
import tordatia.whatsbubble.whatsbubble.common.ChatEditText;
import tordatia.whatsbubble.whatsbubble.R;

import model.DropEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public final class BubbleChatWindow {
    /**
     * Bubble diameter in pixels, taken from the bubbleSize preference in the constructor: 65 dp
     * scaled by 10% per step away from step 2, so step 3 gives (int)(65 × 1.1) = 71 dp before
     * conversion. Window offsets, widths and pivots throughout this class are derived from it.
     */
    public static int bubbleSizePx;
    /**
     * Chat wallpaper shared by every instance. The constructor loads it only while it is still
     * null, so a failed load is tried again by the next instance; inflateChatView shows the
     * built-in wallpaper when it stays null.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Context captured by the constructor. The static file, color and contact helpers all read it,
     * so they need an instance to have been constructed first.
     */
    public static Context appContext;
    public static DisplayMetrics displayMetrics;
    /**
     * Screen size in pixels, read from the default display in the constructor and again at the end
     * of relayoutBubbles. Portrait and landscape layouts are chosen by comparing screenHeight with
     * screenWidth.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Height of the system status bar, used to keep chat windows below it in both layouts.
     */
    public static int statusBarHeight;
    /**
     * Chat color from preferences: inflateChatView paints the header with it when it is not 0, and
     * showExpandedChat multiplies the panel background by it.
     */
    public static int chatBackgroundColor;
    /**
     * When false, maybeShowPreview never starts a preview.
     */
    public static boolean showMessagePreviews;
    /**
     * Grouping mode read from preferences in the constructor; clearBubbles replaces it after
     * tearing down every bubble.
     */
    public static boolean groupBubbles;
    public static BubblesManager bubblesManager;
    /**
     * Cached history of one-to-one chats, keyed by chat title, with each text stored as
     * "text~millis". sendMessage and addMessage expect a title's list to exist before they append,
     * and addMessage reads its last element, so a cached list must not be empty.
     */
    public static final HashMap<String, ArrayList<StoredMessage>> singleChatMessages = new HashMap<>();
    /**
     * Visible bubbles per group key: ContactItem lists for each key from -3 to 1, all five created
     * by the constructor.
     */
    public static HashMap openBubbles;
    /**
     * Dismissed bubbles per group key, kept with their history so a new message for the same title
     * can reopen them. Key -1 has no entry.
     */
    public static HashMap closedBubbles;
    /**
     * Layout of the open chat: null for the full-screen window of inflateChatView, true or false
     * for a side panel on the right or left half. animateOut, expandBubble, shrinkBubble and
     * relayoutBubbles branch on it.
     */
    public static Boolean rightSide;
    /**
     * Per-group maps, created for the same keys as closedBubbles; clearBubbleIndex empties them
     * without removing them.
     */
    public static HashMap bubbleIndex;
    /**
     * Cached history of group chats keyed by title. Incoming texts have the form
     * "sender`text~millis"; the user's own replies are stored as "text~millis" with isUser 1.
     */
    public static final HashMap<String, ArrayList<StoredMessage>> groupChatMessages = new HashMap<>();
    /**
     * Titles treated as group chats. Membership chooses the group cache, the subtitle and name
     * rows, and how the two header buttons are wired in inflateChatView.
     */
    public static final ArrayList groupContacts = new ArrayList<>();
    /**
     * The chat whose window is open, or null while none is. Each closing path sets it to null, and
     * maybeShowPreview only previews while it is null.
     */
    public static ContactItem currentBubble = null;
    /**
     * Stream reused by saveAvatar for every avatar write.
     */
    public static FileOutputStream bitmapOutput = null;
    /**
     * Set by expandBubble and cleared by shrinkBubble; relayoutBubbles reads it to rebuild the
     * open window at the matching size.
     */
    public static boolean expanded = false;
    /**
     * Root view of the current chat window, replaced each time a chat is inflated.
     */
    public CustomWindow bubbleView;
    public SharedPreferences defaultPrefs;
    public PopupWindow emojiPopup;
    public int lastVisibility;
    public RecentEmojiManager recentEmojis;
    /**
     * Built on a main-looper Handler, so results of showSoftInput arrive on the main thread. Its
     * receiver field points at softInputResultCallback from showKeyboard until closeEmojiPanel
     * sets it back to null.
     */
    public final KeyboardResultReceiver softInputResultReceiver;
    /**
     * -1 means nothing is saved; any other value is the input's IME options from before
     * showKeyboard added the no-extract flag, which closeEmojiPanel applies again.
     */
    public int savedImeOptions;
    public final KeyboardCallback softInputResultCallback;
    /**
     * Passed to EmojiView twice in inflateChatView.
     */
    public final HostCallback backspaceListener;
    /**
     * Registered on each full-screen chat view's tree observer before the view is added.
     */
    public final KeyboardCallback globalLayoutListener;
    /**
     * The bubbles' way to this window: opening a bubble's chat and collapsing the open one.
     */
    public final ChannelHost channel;
    /**
     * The soft keyboard's last seen height, which the emoji panel takes.
     */
    public int keyboardHeight;
    /**
     * Persistent message store; sendMessage writes the user's own replies to it next to the
     * in-memory caches.
     */
    public final MessageStore cacheStore;
    /**
     * Full-width params anchored bottom-start, built in the constructor; relayoutBubbles resets
     * their x to 0 in portrait.
     */
    public final WindowManager.LayoutParams bubbleLayoutParams;
    /**
     * The app's named preference file, read for bubble size, colors, dark mode, grouping, the
     * wallpaper directory and the bubble offset.
     */
    public final SharedPreferences appPrefs;
    public final LayoutInflater inflater;
    /**
     * Registered by the constructor for configuration-change broadcasts and held here for the
     * lifetime of this window.
     */
    public final ConfigChangeReceiver screenReceiver;
    /**
     * dispatchIntentAndHide dismisses it when it is not null.
     */
    public PopupWindow actionPopup;
    /**
     * Set by inflateChatView. showKeyboard and closeEmojiPanel use it, so they need a full-screen
     * chat to have been inflated first.
     */
    public EmojiEditText messageInput;
    public LinearLayout inputBar;
    public boolean darkMode;
    public boolean pendingRefresh;
    public ImageView backButton;
    public ImageView stickerButton;
    public ImageView gifButton;
    /**
     * Set to true by showKeyboard once the input has asked for focus.
     */
    public boolean inputFocusRequested;

    /**
     * Sets up shared state in the order the rest relies on: the bubble manager, the per-group
     * bubble maps, the screen metrics, and then preferences. dpToPx is first called after
     * displayMetrics is assigned, since bubbleSizePx depends on the conversion.
     */
    public BubbleChatWindow(Context context) {
        // The chat inputs and the emoji panel need the emoji set installed before they inflate.
        EmojiManager.install(new GoogleEmojiProvider());
        this.softInputResultReceiver = new KeyboardResultReceiver(new Handler(Looper.getMainLooper()));
        this.savedImeOptions = -1;
        this.softInputResultCallback = new KeyboardCallback(this, 0);
        this.backspaceListener = new HostCallback(this);
        this.globalLayoutListener = new KeyboardCallback(this, 3);
        this.channel = new ChannelHost(this);
        appContext = context;
        this.cacheStore = new MessageStore(context);
        // An existing manager is reused, so a new chat window shares the bubbles already on
        // screen. Only the first construction creates the head and starts the manager with empty
        // maps, no dragged bubble and no active group.
        if (BubblesManager.instance != null) {
            bubblesManager = BubblesManager.getInstance();
        } else if (BubblesManager.instance == null) {
            BubblesManager.instance = new BubblesManager(context);
            BubblesManager.bubbleGroups = new HashMap();
            BubblesManager.groupControllers = new HashMap();
            BubblesManager.windowViews = new HashMap();
            BubblesManager.instance.createHead();
            BubblesManager.draggedIndex = -1;
            BubblesManager.activeGroupKey = -1;
            bubblesManager = BubblesManager.instance;
        } else {
            throw new SingletonException(0);
        }
        // openBubbles, closedBubbles and bubbleIndex are replaced on every construction, even when
        // the manager is reused.
        openBubbles = new HashMap();
        closedBubbles = new HashMap();
        bubbleIndex = new HashMap();
        // Keys run from -3 to 1: openBubbles gets all five, while closedBubbles and bubbleIndex
        // skip -1, so looking up a closed list or index map under key -1 returns null.
        for (int i = -3; i <= 1; i++) {
            openBubbles.put(Integer.valueOf(i), new ArrayList());
            if (i != -1) {
                closedBubbles.put(Integer.valueOf(i), new ArrayList());
                bubbleIndex.put(Integer.valueOf(i), new HashMap());
            }
        }
        displayMetrics = context.getResources().getDisplayMetrics();
        Point point = new Point();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        // The status bar height is looked up by name among the platform's own dimension resources.
        statusBarHeight = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.bubbleLayoutParams = createLayoutParams();
        // The window spans the full width, anchored bottom-start with no offset.
        this.bubbleLayoutParams.width = screenWidth;
        this.bubbleLayoutParams.gravity = 8388691;
        this.bubbleLayoutParams.x = 0;
        this.bubbleLayoutParams.y = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
        // The receiver holds this instance, so configuration broadcasts reach this window for as
        // long as the registration lasts.
        this.screenReceiver = new ConfigChangeReceiver(this, 2);
        context.registerReceiver(this.screenReceiver, intentFilter);
        this.appPrefs = context.getSharedPreferences("tordatia.whatsbubble.SHARED_PREFERENCES", 0);
        groupBubbles = this.appPrefs.getBoolean("groupBubbles", true);
        this.darkMode = this.appPrefs.getBoolean("whatsbubbledarkmode", false);
        // Example: the default preference 2 gives a factor of 1.0 and 65 dp; preference 0 gives 65
        // × 0.8 = 52 dp.
        bubbleSizePx = dpToPx((int) (65.0d * (1.0d + ((this.appPrefs.getInt("bubbleSize", 2) - 2) * 0.1d))));
        showMessagePreviews = this.appPrefs.getBoolean("showMessagePreviews", true);
        // This default is used until the user picks a chat color.
        chatBackgroundColor = this.appPrefs.getInt("chatBackgroundColor", -16359852);
        // Skipped when an earlier instance already loaded the wallpaper.
        if (backgroundBitmap == null) {
            Bitmap openImageBitmap = null;
            String string = this.appPrefs.getString("whatsbubbleBgImage", null);
            if (string != null) {
                try {
                    // The preference holds a directory and the image is read from profile.jpg
                    // inside it. A missing or unreadable file only logs its IOException and leaves
                    // the wallpaper null.
                    File file = new File(string, "profile.jpg");
                    FileInputStream imageInput = new FileInputStream(file);
                    openImageBitmap = BitmapFactory.decodeStream(imageInput);
                    imageInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            backgroundBitmap = openImageBitmap;
        }
        // The stored offset is inverted: the default 0.2 passes 0.8 to the manager.
        BubblesManager.applyScrollFraction(1.0f - this.appPrefs.getFloat("bubbleOffset", 0.2f));
    }

    /**
     * Removes every bubble view and overlay window from the screen and empties all bubble lists,
     * then records the new grouping mode. Later messages from addMessage then start new bubbles,
     * because no open or closed entry remains to match them.
     */
    public static void clearBubbles(boolean groupMode) {
        int i;
        // No chat window yet in this process: there are no bubbles, only the mode to set.
        if (bubblesManager == null) {
            groupBubbles = groupMode;
            return;
        }
        BubblesManager manager = bubblesManager;
        manager.showBubbles();
        // Each bubble's animations are stopped before its view leaves the container, so no running
        // animation keeps acting on a detached view.
        for (Object value : BubblesManager.bubbleGroups.entrySet()) {
            Iterator it = ((ArrayList) ((Map.Entry) value).getValue()).iterator();
            while (it.hasNext()) {
                BubbleState menuState = (BubbleState) it.next();
                BubblesManager.stopBubbleAnimations(menuState);
                manager.bubbleContainer.removeView((FrameLayout) menuState.badge.rootView);
            }
        }
        // Overlay windows were added through the window manager, so they are removed through it
        // rather than from the container.
        for (Object controllerEntry : BubblesManager.groupControllers.entrySet()) {
            Iterator controllerIterator = ((ArrayList) ((Map.Entry) controllerEntry).getValue()).iterator();
            while (controllerIterator.hasNext()) {
                manager.windowManager.removeView(((OverlayWindow) controllerIterator.next()).view);
            }
        }
        // The manager's maps are cleared only after their views are removed, since the loops above
        // read them.
        BubblesManager.bubbleGroups.clear();
        BubblesManager.groupControllers.clear();
        manager.restoreLayout();
        // Mirrors the constructor's key range; closedBubbles and bubbleIndex have no key -1, so
        // the skip avoids a null lookup.
        for (i = -3; i <= 1; i++) {
            ((ArrayList) openBubbles.get(Integer.valueOf(i))).clear();
            if (i != -1) {
                ((ArrayList) closedBubbles.get(Integer.valueOf(i))).clear();
                ((HashMap) bubbleIndex.get(Integer.valueOf(i))).clear();
            }
        }
        groupBubbles = groupMode;
    }

    /**
     * Fades and shrinks the chat window to nothing over 100 ms and leaves hiding it to
     * HideViewListener. A full-screen chat first moves its pivot to the point returned by
     * bringActiveToFront, so it shrinks toward the active bubble; a side panel keeps the pivot set
     * in showExpandedChat. Any exception, such as a null bubbleView before the first chat, is
     * swallowed.
     */
    public static void animateOut(BubbleChatWindow chatWindow) {
        // As in collapseTo: the chat is no longer open, so the bubble's next tap opens it again.
        currentBubble = null;
        try {
            CustomWindow view = chatWindow.bubbleView;
            if (rightSide == null) {
                DropEvent bringActiveToFront = bubblesManager.bringActiveToFront();
                chatWindow.bubbleView.setPivotX(bringActiveToFront.x);
                chatWindow.bubbleView.setPivotY(bringActiveToFront.y);
                view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new HideViewListener(view, 2)).withLayer();
                return;
            }
            view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new HideViewListener(view, 3)).withLayer();
        } catch (Exception unused) {
        }
    }

    /**
     * Looks up the contacts-data row whose display name equals name and whose MIME type marks the
     * messaging app's voice-call entry, and returns that row's _id. It returns 0 when no row
     * matches, or when the contacts permission is missing, in which case a toast asks for it. With
     * several matches, the first row in display_name order wins.
     */
    public static int getVoipContactId(BubbleChatWindow chatWindow, String name, Context context) {
        int contactId = 0;
        try {
            Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"_id"}, "display_name=? and mimetype=?", new String[]{name, "vnd.android.cursor.item/vnd.com.whatsapp.voip.call"}, "display_name");
            if (query.getCount() > 0) {
                // A new cursor sits before the first row, so moveToNext lands on row one, the same
                // row moveToFirst gives in getVideoContactId.
                query.moveToNext();
                contactId = query.getInt(query.getColumnIndex("_id"));
                Log.i("BubbleChatWindow", "getContactIdForWhatsAppCall: " + contactId + name);
                query.close();
            } else {
                query.close();
            }
        } catch (SecurityException unused) {
            Toast.makeText(context, "Please turn on Contacts Permission", Toast.LENGTH_LONG).show();
        }
        return contactId;
    }

    /**
     * Same lookup as getVoipContactId, but for the video-call MIME type; returns the first
     * matching _id, or 0 on no match or a missing permission.
     */
    public static int getVideoContactId(BubbleChatWindow chatWindow, String name, Context context) {
        int contactId = 0;
        try {
            Cursor query = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"_id"}, "display_name=? and mimetype=?", new String[]{name, "vnd.android.cursor.item/vnd.com.whatsapp.video.call"}, "display_name");
            if (query.getCount() > 0) {
                query.moveToFirst();
                contactId = query.getInt(query.getColumnIndex("_id"));
                Log.i("BubbleChatWindow", "getContactIdForWhatsAppVideoCall: " + contactId + name);
                query.close();
            } else {
                query.close();
            }
        } catch (SecurityException unused) {
            Toast.makeText(context, "Please turn on Contacts Permission", Toast.LENGTH_LONG).show();
        }
        return contactId;
    }

    /**
     * Inflates the chat action menu into a focusable wrap-content popup of overlay type 2038, so
     * it can draw over other apps, and shows it 100 px right of and 85 px below the button's
     * bottom-left corner. The popup is returned so the caller can dismiss it.
     */
    public static PopupWindow showMenuPopup(BubbleChatWindow chatWindow, ImageButton imageButton) {
        View inflate = chatWindow.inflater.inflate(R.layout.chat_action_popup, null);
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        popupWindow.setWindowLayoutType(2038);
        popupWindow.showAsDropDown(imageButton, 100, 85);
        return popupWindow;
    }

    /**
     * Converts density-independent pixels with the shared displayMetrics. If the conversion
     * throws, 1 is returned instead of an exception. Example: at density 2.75, 10 dp gives 27.5
     * and the cast yields 27.
     */
    public static int dpToPx(int dpValue) {
        int px = 1;
        try {
            px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        } catch (Exception unused) {
        }
        return px;
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of source that keeps only the ellipse inscribed in
     * its bounds, a circle when source is square; source itself is not changed.
     */
    public static Bitmap toRoundedBitmap(Bitmap source) {
        Bitmap createBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so everything outside the mask stays
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.parseColor("#a0a0a0"));
        // The rounded rectangle with radii of half the width and half the height forms the ellipse
        // mask; its gray only supplies alpha.
        canvas.drawRoundRect(rectF, (float) (source.getWidth() / 2), (float) (source.getHeight() / 2), paint);
        // SRC_IN draws source only where the mask has alpha and takes source's colors, so the gray
        // never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        return createBitmap;
    }

    // Raises each RGB channel (clamped) and forces full alpha.
    public static int lightenColor(int rgbColor) {
        // Each mask keeps a channel in its own byte: 5242880 is 80 moved into the red byte, 20480
        // is 80 in the green byte, and -16777216 supplies alpha 255. Example: 0x40C8F0 gives red
        // 0x90, green 0xC8 + 0x50 clamped to 0xFF, and blue 0xF0 + 0x50 clamped to 0xFF, so the
        // result is 0xFF90FFFF.
        int red = Math.min((rgbColor & 0xff0000) + 5242880, 16711680) - 16777216;
        int green = Math.min((rgbColor & 0xff00) + 20480, 65280) + red;
        return Math.min((rgbColor & 0xff) + 80, 255) + green;
    }

    // Lowers each RGB channel (clamped at zero) and forces full alpha.
    public static int darkenColor(int rgbColor) {
        // Same channel layout as lightenColor, subtracting 80 from each. Example: 0x40C8F0 gives
        // red 0x40 − 0x50 clamped to 0, green 0x78 and blue 0xA0, so the result is 0xFF0078A0.
        int red = Math.max((0xff0000 & rgbColor) - 5242880, 0) - 16777216;
        int green = Math.max((0xff00 & rgbColor) - 20480, 0) + red;
        return Math.max((rgbColor & 0xff) - 80, 0) + green;
    }

    /**
     * Builds fresh wrap-content params for an overlay window of type 2038 with flags 264 and a
     * translucent format, anchored top-start, with the pan soft-input mode so the keyboard shifts
     * the window rather than resizing it. Each caller gets its own object, so adjusting one
     * window's params never touches another's.
     */
    public static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 2038, 264, -3);
        layoutParams.gravity = 8388659;
        layoutParams.softInputMode = 32;
        return layoutParams;
    }

    // Stores the avatar as PNG unless an identical file already exists.
    public static void saveAvatar(String name, Bitmap bitmap) {
        if (bitmap != null) {
            for (String fileName : appContext.fileList()) {
                // A file with the same name ends the search: it is decoded and compared pixel for
                // pixel with sameAs, rewritten only when the pixels differ, and the method returns
                // either way.
                if (new File(appContext.getFilesDir(), fileName).isFile() && fileName.equals(name)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    if (!BitmapFactory.decodeFile(new File(appContext.getFilesDir(), fileName).toString(), options).sameAs(bitmap)) {
                        try {
                            bitmapOutput = appContext.openFileOutput(name, 0);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutput);
                            bitmapOutput.close();
                        } catch (Exception unused) {
                        }
                    }
                    return;
                }
            }
            // Reached only when no existing file has this name.
            try {
                bitmapOutput = appContext.openFileOutput(name, 0);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapOutput);
                bitmapOutput.close();
            } catch (Exception ignored) {
            }
        }
    }

    // Gives each sender of a chat a color, stored as a file in "usercolors_<chat>".
    public static void saveUserColor(String chatName, String sender) {
        // A null sender stores nothing.
        if (sender != null) {
            for (String fileName : appContext.fileList()) {
                File file = new File(appContext.getFilesDir(), fileName);
                // Colors are handed out in arrival order: a new sender gets colorForIndex of the
                // number of files already in the chat's directory, so the third distinct sender
                // gets index 2. An existing sender file is never overwritten, so each sender keeps
                // its first color.
                if (file.isDirectory() && fileName.equals("usercolors_" + chatName)) {
                    File[] listFiles = file.listFiles();
                    for (File colorFile : listFiles) {
                        if (colorFile.getName().equals(sender)) {
                            return;
                        }
                    }
                    try {
                        File senderFile = new File(file, sender);
                        // The sender name becomes a file name, so its canonical path must stay
                        // inside the chat directory; a name that resolves elsewhere, for example
                        // through "..", writes nothing.
                        if (!isInsideDir(file, senderFile)) {
                            return;
                        }
                        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(senderFile));
                        dataOutputStream.writeInt(colorForIndex(listFiles.length));
                        dataOutputStream.flush();
                        dataOutputStream.close();
                        return;
                    } catch (IOException unused) {
                    }
                }
            }
            // Reached when the chat has no color directory yet: the directory path is checked
            // against the files directory, the directory is created, and the first sender gets
            // index 0. I/O failures are swallowed.
            File chatDir = new File(appContext.getFilesDir(), "usercolors_" + chatName);
            try {
                File newSenderFile = new File(chatDir, sender);
                if (!isInsideDir(appContext.getFilesDir(), chatDir) || !isInsideDir(chatDir, newSenderFile)) {
                    return;
                }
                chatDir.mkdir();
                DataOutputStream newSenderOutput = new DataOutputStream(new FileOutputStream(newSenderFile));
                newSenderOutput.writeInt(colorForIndex(0));
                newSenderOutput.flush();
                newSenderOutput.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The trailing separator stops a sibling that only shares a name prefix, such as "a" versus
     * "ab/x", from counting as inside, and the base itself does not count as inside.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Reads the int color saveUserColor stored for this sender in the chat's directory. A missing
     * directory or file, or any exception while scanning, yields the fallback color, the same
     * value colorForIndex returns for an index outside its table.
     */
    public static int loadUserColor(String chatName, String sender) {
        try {
            String[] fileList = appContext.fileList();
            int length = fileList.length;
            int fileIndex = 0;
            while (fileIndex < length) {
                String fileName = fileList[fileIndex];
                File file = new File(appContext.getFilesDir(), fileName);
                if (file.isDirectory() && fileName.equals("usercolors_" + chatName)) {
                    File[] listFiles = file.listFiles();
                    int colorCount = listFiles.length;
                    int colorIndex = 0;
                    while (colorIndex < colorCount) {
                        File colorFile = listFiles[colorIndex];
                        if (colorFile.getName().equals(sender)) {
                            // A failed read is logged and the scan continues; file names in one
                            // directory are unique, so the method then ends with the fallback.
                            try {
                                DataInputStream colorInput = new DataInputStream(new FileInputStream(colorFile));
                                int color = colorInput.readInt();
                                colorInput.close();
                                return color;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        colorIndex++;
                    }
                }
                fileIndex++;
            }
        } catch (Exception unused) {
        }
        return -16722689;
    }

    /**
     * Picks a sender's color from a fixed table of 39 entries, some of which are lightened or
     * darkened forms of other entries. The index wraps with modulo 39, so index 40 gets the color
     * of index 1. A negative index leaves a negative remainder and reaches the default;
     * saveUserColor only passes file counts, which are never negative.
     */
    public static int colorForIndex(int senderIndex) {
        switch (senderIndex % 39) {
            case 0:
                return -16718363;
            case 1:
                return -65536;
            case 2:
                return lightenColor(-16739072);
            case 3:
                return -2817793;
            case 4:
                return -16776961;
            case 5:
                return -33024;
            case 6:
                return lightenColor(-6974208);
            case 7:
                return -16733441;
            case 8:
                return -65409;
            case 9:
                return lightenColor(-11886848);
            case 10:
                return -65324;
            case 11:
                return -11206401;
            case 12:
                return -16711766;
            case 13:
                return lightenColor(-16718363);
            case 14:
                return darkenColor(-65536);
            case 15:
                return -16739072;
            case 16:
                return darkenColor(-2817793);
            case 17:
                return lightenColor(-16776961);
            case 18:
                return darkenColor(-33024);
            case 19:
                return -6974208;
            case 20:
                return darkenColor(-16733441);
            case 21:
                return lightenColor(-65409);
            case 22:
                return -11886848;
            case 23:
                return lightenColor(-65324);
            case 24:
                return darkenColor(-11206401);
            case 25:
                return lightenColor(-16711766);
            case 26:
                return darkenColor(-16718363);
            case 27:
                return lightenColor(-65536);
            case 28:
                return darkenColor(-16739072);
            case 29:
                return lightenColor(-2817793);
            case 30:
                return darkenColor(-16776961);
            case 31:
                return lightenColor(-33024);
            case 32:
                return darkenColor(-6974208);
            case 33:
                return lightenColor(-16733441);
            case 34:
                return darkenColor(-65409);
            case 35:
                return darkenColor(-11886848);
            case 36:
                return darkenColor(-65324);
            case 37:
                return lightenColor(-11206401);
            case 38:
                return darkenColor(-16711766);
            default:
                return -16722689;
        }
    }

    /**
     * Empties each per-group index map but keeps the maps, so later lookups under keys -3, -2, 0
     * and 1 still find one. relayoutBubbles calls this after every screen-size change.
     */
    public static void clearBubbleIndex() {
        for (Object entry : bubbleIndex.entrySet()) {
            ((HashMap) ((Map.Entry) entry).getValue()).clear();
        }
    }

    /**
     * Focuses the message input and asks the input method to show the keyboard, with the outcome
     * reported through softInputResultReceiver. In landscape, when the input lacks the no-extract
     * flag, the original options are saved once while savedImeOptions is -1, then the flag is
     * added and input restarted, so the keyboard opens without its full-screen extract editor;
     * closeEmojiPanel applies the saved options again.
     */
    public final void showKeyboard() {
        EmojiEditText emojiEditText;
        Context context = appContext;
        if ((this.messageInput.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && this.savedImeOptions == -1) {
            this.savedImeOptions = this.messageInput.getImeOptions();
        }
        // In touch mode requestFocus has no effect on a view that is not focusable in touch mode,
        // so this must come first.
        this.messageInput.setFocusableInTouchMode(true);
        this.messageInput.requestFocus();
        this.inputFocusRequested = true;
        InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService("input_method");
        context = appContext;
        // restartInput makes the input method read the changed options; without it the keyboard
        // keeps the options it started with.
        if ((this.messageInput.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0 && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            emojiEditText = this.messageInput;
            emojiEditText.setImeOptions(emojiEditText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(this.messageInput);
            }
        }
        if (inputMethodManager != null) {
            KeyboardCallback receiver = this.softInputResultCallback;
            KeyboardResultReceiver handler = this.softInputResultReceiver;
            // showSoftInput reports its result to the object passed as third argument, which is
            // pointed at softInputResultCallback first. closeEmojiPanel sets it back to null.
            handler.receiver = receiver;
            inputMethodManager.showSoftInput(this.messageInput, 0, handler);
        }
    }

    /**
     * Marks the window expanded and grows it. A full-screen chat hands the resize to a
     * WindowLayoutTask posted on the view. A side panel removes the 256 flag bit, which
     * showExpandedChat sets (288 = 256 + 32) and shrinkBubble adds back, switches to wrap-content
     * height, applies the params at once, and repositions popups through PopupPositioner 700 ms
     * later.
     */
    public final void expandBubble() {
        expanded = true;
        CustomWindow view = this.bubbleView;
        WindowManager.LayoutParams windowParams = BubblesManager.getWindowParams(view);
        Log.e("openaaaaa", "opendcome" + windowParams);
        if (rightSide == null) {
            this.bubbleView.post(new WindowLayoutTask(this, windowParams, 0));
            return;
        }
        windowParams.flags = windowParams.flags - 256;
        windowParams.height = -2;
        bubblesManager.updateWindowLayout(this.bubbleView, windowParams);
        this.bubbleView.postDelayed(new PopupPositioner(this, 1), 700);
    }

    /**
     * Closes the emoji popup and returns the input to its state before showKeyboard. Needs a chat
     * from inflateChatView, which creates emojiPopup and recentEmojis.
     */
    public final void closeEmojiPanel() {
        this.emojiPopup.dismiss();
        // Recently used emojis are kept for the next time the panel opens.
        this.recentEmojis.persist();
        // When options were saved, they are applied and input restarted so the input method reads
        // them again, and any autofill session is cancelled.
        int imeOptions = this.savedImeOptions;
        if (imeOptions != -1) {
            this.messageInput.setImeOptions(imeOptions);
            InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.restartInput(this.messageInput);
            }
            AutofillManager autofillManager = appContext.getSystemService(AutofillManager.class);
            if (autofillManager != null) {
                autofillManager.cancel();
            }
        }
        // Cleared last, so keyboard results that arrive later no longer reach
        // softInputResultCallback.
        this.softInputResultReceiver.receiver = null;
    }

    // Tries the hidden InputMethodManager API first, then derives the height from the window insets.
    public final int getKeyboardHeight() {
        // A successful reflective call returns its value directly; each of the three reflection
        // failures is logged and falls through to the inset calculation.
        int stableInsetBottom = 0;
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) appContext.getApplicationContext().getSystemService("input_method");
            Method method = inputMethodManager.getClass().getDeclaredMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            return ((Integer) method.invoke(inputMethodManager)).intValue();
        } catch (NoSuchMethodException e) {
            Log.w("BubbleChatWindow", e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            Log.w("BubbleChatWindow", e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            Log.w("BubbleChatWindow", e.getLocalizedMessage());
        }
        // The fallback needs inputBar, which inflateChatView sets. The return (height − top) −
        // (bottom − top) reduces to height − bottom: with a view 2000 px tall, a stable bottom
        // inset of 100 and a visible frame ending at 1200, the result is 1900 − 1200 = 700 px.
        View view = this.inputBar;
        try {
            Field declaredField = View.class.getDeclaredField("mAttachInfo");
            declaredField.setAccessible(true);
            Object attachInfo = declaredField.get(view);
            // mAttachInfo is null while the view is not attached, and then no inset is subtracted.
            if (attachInfo != null) {
                declaredField = attachInfo.getClass().getDeclaredField("mStableInsets");
                declaredField.setAccessible(true);
                stableInsetBottom = ((Rect) declaredField.get(attachInfo)).bottom;
            }
        } catch (NoSuchFieldException e) {
            Log.w("BubbleChatWindow", e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            Log.w("BubbleChatWindow", e.getLocalizedMessage());
        }
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int height = view.getHeight() - stableInsetBottom;
        return (height - rect.top) - (rect.bottom - rect.top);
    }

    /**
     * Fires the chat's PendingIntent and closes the chat window: currentBubble is cleared first
     * and any action popup dismissed. The window then fades out exactly as in animateOut.
     */
    public final void dispatchIntentAndHide(PendingIntent pendingIntent) {
        currentBubble = null;
        PopupWindow popupWindow = this.actionPopup;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException unused) {
            // A cancelled intent falls back to the messaging app's launcher activity;
            // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-activity
            // context.
            Intent launchIntentForPackage = appContext.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.getApplicationContext().startActivity(launchIntentForPackage);
        }
        try {
            CustomWindow view = this.bubbleView;
            if (rightSide == null) {
                DropEvent bringActiveToFront = bubblesManager.bringActiveToFront();
                this.bubbleView.setPivotX(bringActiveToFront.x);
                this.bubbleView.setPivotY(bringActiveToFront.y);
                view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new HideViewListener(view, 2)).withLayer();
                return;
            }
            view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(100).setListener(new HideViewListener(view, 3)).withLayer();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends the input text as a reply through the notification action's remote inputs, caches it,
     * and appends it to the open chat. Text that is empty before trimming does nothing; otherwise
     * the trimmed text is used. contactItem.list must not be empty, because the row style reads
     * its last message.
     */
    public final void sendMessage(ScrollView scrollView, LinearLayout messageList, EmojiEditText emojiEditText, NotificationCompat.Action action, ContactItem contactItem) throws PendingIntent.CanceledException {
        if (!emojiEditText.getText().toString().isEmpty()) {
            String replyText = emojiEditText.getText().toString().trim();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // "11223344555544332211" is the id of the demo bubble, which has no real chat behind it
            if (!contactItem.name.equals("11223344555544332211")) {
                // The same text goes under every remote input's result key; addResultsToIntent
                // then attaches the bundle, and the action is sent with this intent as its
                // fill-in.
                for (androidx.core.app.RemoteInput actionInput : action.getRemoteInputs()) {
                    Log.i("BubbleChatWindow", "sendStickerOrGif: getresult key = " + actionInput.getResultKey() + "label = " + actionInput.getLabel() + "choices = " + actionInput.getChoices() + "data types = " + actionInput.getAllowedDataTypes() + "extras = " + actionInput.getExtras());
                    bundle.putCharSequence(actionInput.getResultKey(), replyText);
                }
                androidx.core.app.RemoteInput.addResultsToIntent(action.getRemoteInputs(), intent, bundle);
                action.actionIntent.send(appContext, 0, intent);
            }
            // '~' separates text from send time in stored messages, so it is stripped first; left
            // in, "a~b" would later be read back as text "a" with time "b". The row shown below
            // also uses the stripped text.
            if (replyText.contains("~")) {
                replyText = replyText.replace("~", "");
            }
            // Example: "hi" sent at 5000 ms is stored as "hi~5000".
            String stored = replyText.concat("~" + System.currentTimeMillis());
            String name = contactItem.name;
            if (!name.equals("11223344555544332211")) {
                boolean contains = groupContacts.contains(name);
                MessageStore store = this.cacheStore;
                // Own group replies are stored without a "sender`" prefix and with isUser 1, which
                // inflateChatView draws as the user's own rows. The chat's cache list must already
                // exist in the map.
                if (contains) {
                    ((ArrayList) groupChatMessages.get(name)).add(new StoredMessage(1, name, stored));
                    store.addGroupMessage(1, name, "", stored);
                } else {
                    ((ArrayList) singleChatMessages.get(name)).add(new StoredMessage(1, name, stored));
                    store.addMessage(1, name, stored);
                }
            }
            View view = (LinearLayout) this.inflater.inflate(R.layout.chat_message_row, null);
            view.findViewById(R.id.msgName).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.msgText)).setText(replyText);
            ((TextView) view.findViewById(R.id.msgTime)).setText(new SimpleDateFormat("h:mm a").format(new Date(System.currentTimeMillis())));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            ArrayList list = contactItem.list;
            // Style follows the previous message: after one of the user's own, the row continues
            // the run with the plain outgoing background; otherwise it opens a new run with the
            // "first" outgoing background.
            if (((ChatMessage) list.get(list.size() - 1)).fromMe) {
                layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                Boolean side = rightSide;
                // On a right-hand side panel own rows keep start alignment; on a left panel or a
                // full-screen chat (rightSide false or null) they move to the end with end gravity
                // and view-end text alignment.
                if (side != null && side.booleanValue()) {
                    if (this.darkMode) {
                        view.setBackgroundResource(R.drawable.msg_out_dark);
                    } else {
                        view.setBackgroundResource(R.drawable.msg_out_light);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                } else {
                    ((RelativeLayout) view.findViewById(R.id.msgRow)).setGravity(8388613);
                    view.findViewById(R.id.msgText).setTextAlignment(6);
                    layoutParams.gravity = 8388613;
                    if (this.darkMode) {
                        view.setBackgroundResource(R.drawable.msg_out_dark);
                    } else {
                        view.setBackgroundResource(R.drawable.msg_out_light);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                }
            } else {
                layoutParams.setMargins(0, dpToPx(4), 0, 0);
                Boolean side = rightSide;
                if (side != null && side.booleanValue()) {
                    if (this.darkMode) {
                        view.setBackgroundResource(R.drawable.msg_out_first_dark);
                    } else {
                        view.setBackgroundResource(R.drawable.msg_out_first_light);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                } else {
                    ((RelativeLayout) view.findViewById(R.id.msgRow)).setGravity(8388613);
                    view.findViewById(R.id.msgText).setTextAlignment(6);
                    layoutParams.gravity = 8388613;
                    if (this.darkMode) {
                        view.setBackgroundResource(R.drawable.msg_out_first_dark);
                    } else {
                        view.setBackgroundResource(R.drawable.msg_out_first_light);
                    }
                    layoutParams.topMargin = 5;
                    layoutParams.rightMargin = 10;
                }
            }
            messageList.addView(view, layoutParams);
            // Added after the style check, so the next reply sees this one as the last message and
            // continues its run.
            list.add(new ChatMessage(null, replyText, true));
            // Empties the input so the next message starts blank.
            TextKeyListener.clear(emojiEditText.getText());
            // Posted so the scroll runs after the new row has been laid out and the content height
            // includes it.
            scrollView.post(new ScrollToBottomTask(scrollView, 3));
        }
    }

    /**
     * Hides the open chat window by scaling it to zero. With a pivot, the window shrinks toward
     * that point; without one it keeps its current pivot, and HideViewListener gets a different
     * mode. Nothing happens when no window was ever inflated.
     */
    public final void collapseTo(DropEvent pivot) {
        CustomWindow view = this.bubbleView;
        if (view != null) {
            currentBubble = null;
            if (pivot != null) {
                view.setPivotX(pivot.x);
                view.setPivotY(pivot.y);
                // view.animate() returns the same animator each time, so earlier animations are
                // cancelled and the start delay reset to keep old settings out of this one.
                view.animate().cancel();
                view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setStartDelay(0).setListener(new HideViewListener(view, 0)).withLayer();
                return;
            }
            view.animate().cancel();
            view.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setStartDelay(0).setListener(new HideViewListener(view, 1)).withLayer();
        }
    }

    /**
     * Builds the full-screen chat window for contactItem and adds it through the bubble manager,
     * starting fully transparent at scale zero. rightSide becomes null to mark this layout for the
     * other methods. It sets messageInput, inputBar and emojiPopup, which showKeyboard,
     * getKeyboardHeight and closeEmojiPanel later need.
     */
    public final void inflateChatView(ContactItem contactItem, PendingIntent pendingIntent, NotificationCompat.Action action) {
        rightSide = null;
        // The theme is set on appContext before inflating, so the layout resolves the chosen
        // theme's attributes.
        if (this.appPrefs.getBoolean("whatsbubbledarkmode", false)) {
            this.darkMode = true;
            appContext.setTheme(R.style.ChatWindowDark);
        } else {
            this.darkMode = false;
            appContext.setTheme(R.style.ChatWindowLight);
        }
        this.bubbleView = (CustomWindow) this.inflater.inflate(R.layout.chat_window_full, null);
        LinearLayout chatHeader = (LinearLayout) this.bubbleView.findViewById(R.id.chatHeader);
        int backgroundColor = chatBackgroundColor;
        if (backgroundColor != 0) {
            chatHeader.setBackgroundColor(backgroundColor);
        }
        ((ImageView) this.bubbleView.findViewById(R.id.chatAvatar)).setImageBitmap(contactItem.avatar);
        final ScrollView scrollView = (ScrollView) this.bubbleView.findViewById(R.id.chatScroll);
        final LinearLayout messageList = (LinearLayout) this.bubbleView.findViewById(R.id.chatMessages);
        this.inputBar = (LinearLayout) this.bubbleView.findViewById(R.id.chatInputBar);
        this.backButton = (ImageView) this.bubbleView.findViewById(R.id.chatEmojiButton);
        this.messageInput = (EmojiEditText) this.bubbleView.findViewById(R.id.chatInput);
        ((ChatEditText) this.messageInput).setKeyBoardKeyPreIMEListener(new PreImeBackListener(this, new KeyboardCallback(this, 2)));
        this.backButton.setOnClickListener(new ToolbarClickListener(this, 3));
        ImageView backgroundView = (ImageView) this.bubbleView.findViewById(R.id.chatBackground);
        if (backgroundBitmap != null) {
            backgroundView.setImageBitmap(backgroundBitmap);
        } else {
            backgroundView.setImageResource(R.drawable.chat_wallpaper);
        }
        this.bubbleView.setAlpha(0.0f);
        this.bubbleView.setScaleX(0.0f);
        this.bubbleView.setScaleY(0.0f);
        final String chatTitle = contactItem.name;
        if (chatTitle.equals("11223344555544332211")) {
            ((TextView) this.bubbleView.findViewById(R.id.chatTitle)).setText("Test");
        } else {
            ((TextView) this.bubbleView.findViewById(R.id.chatTitle)).setText(chatTitle);
        }
        // Group chats send the chat's pendingIntent from both header buttons; other chats bind
        // them to call handlers with the contact.
        final boolean isGroupChat = groupContacts.contains(chatTitle);
        this.stickerButton = (ImageView) this.bubbleView.findViewById(R.id.chatCall);
        this.gifButton = (ImageView) this.bubbleView.findViewById(R.id.chatVideoCall);
        if (isGroupChat) {
            this.stickerButton.setOnClickListener(new IntentClickListener(this, pendingIntent, 0));
            this.gifButton.setOnClickListener(new IntentClickListener(this, pendingIntent, 0));
        } else {
            this.stickerButton.setOnClickListener(new CallClickListener(this, contactItem, 2));
            this.gifButton.setOnClickListener(new CallClickListener(this, contactItem, 3));
        }
        View inflate;
        LinearLayout.LayoutParams layoutParams;
        // The demo bubble shows one fixed incoming row and a "Demo Bubble" subtitle instead of
        // cached history.
        if (chatTitle.equals("11223344555544332211")) {
            inflate = (LinearLayout) this.inflater.inflate(R.layout.chat_message_row, null);
            layoutParams = new LinearLayout.LayoutParams(-2, -2);
            ((TextView) inflate.findViewById(R.id.msgText)).setText("Hiii");
            ((TextView) inflate.findViewById(R.id.msgTime)).setText(new SimpleDateFormat("h:mm a").format(Long.valueOf(System.currentTimeMillis())));
            ((TextView) inflate.findViewById(R.id.msgName)).setText("Test");
            ((TextView) this.bubbleView.findViewById(R.id.chatSubtitle)).setVisibility(View.VISIBLE);
            ((TextView) this.bubbleView.findViewById(R.id.chatSubtitle)).setText("Demo Bubble");
            if (this.darkMode) {
                inflate.setBackgroundResource(R.drawable.msg_in_dark);
            } else {
                inflate.setBackgroundResource(R.drawable.msg_in_light);
            }
            layoutParams.setMargins(0, dpToPx(-2), 0, 0);
            layoutParams.topMargin = 5;
            layoutParams.leftMargin = 10;
            messageList.addView(inflate, layoutParams);
        } else {
            ArrayList storedMessages;
            if (isGroupChat) {
                ((TextView) this.bubbleView.findViewById(R.id.chatSubtitle)).setVisibility(View.VISIBLE);
                storedMessages = (ArrayList) groupChatMessages.get(chatTitle);
            } else {
                ((TextView) this.bubbleView.findViewById(R.id.chatSubtitle)).setVisibility(View.GONE);
                storedMessages = (ArrayList) singleChatMessages.get(chatTitle);
            }
            // Seed for the date divider: any timestamp above 1086399998 ms is more than a day past
            // it, so the first timestamped message always gets a divider.
            Long lastDate = 999999998L;
            if (storedMessages != null) {
                // Placeholder, so the first group message shows the name row unless its sender is
                // exactly this text.
                String previousText = "asdfawefjasd fjask jfasj kdfjkjas fjks";
                // timestamp carries across iterations: a message without '~' shows, and is dated
                // by, the time of the last message that had one. Before any such message, the time
                // row is hidden.
                String timestamp = null;
                for (StoredMessage storedMessage : (ArrayList<StoredMessage>) storedMessages) {
                    inflate = (LinearLayout) this.inflater.inflate(R.layout.chat_message_row, null);
                    layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    int isUser = storedMessage.isUser;
                    String text = storedMessage.text;
                    // isUser 1 marks the user's own rows, drawn the same in group and one-to-one
                    // chats: no name, end-aligned, outgoing background.
                    if (isUser == 1) {
                        // stored texts carry their send time after a '~'
                        if (text != null && text.contains("~")) {
                            int indexOf = text.indexOf("~");
                            timestamp = text.substring(indexOf + 1);
                            text = text.substring(0, indexOf);
                        }
                        ((TextView) inflate.findViewById(R.id.msgText)).setText(text);
                        if (timestamp == null) {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setVisibility(View.GONE);
                        } else {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(timestamp))));
                        }
                        inflate.findViewById(R.id.msgName).setVisibility(View.GONE);
                        ((RelativeLayout) inflate.findViewById(R.id.msgRow)).setGravity(8388613);
                        inflate.findViewById(R.id.msgText).setTextAlignment(6);
                        layoutParams.gravity = 8388613;
                        if (this.darkMode) {
                            inflate.setBackgroundResource(R.drawable.msg_out_dark);
                        } else {
                            inflate.setBackgroundResource(R.drawable.msg_out_light);
                        }
                        layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                        layoutParams.topMargin = 5;
                        layoutParams.rightMargin = 10;
                        // SRC_ATOP recolors the bubble's drawn pixels while keeping its shape.
                        if (this.darkMode) {
                            inflate.getBackground().setColorFilter(Color.parseColor("#054640"), PorterDuff.Mode.SRC_ATOP);
                        }
                    } else if (!isGroupChat && isUser == 0) {
                        if (text != null && text.contains("~")) {
                            int indexOf = text.indexOf("~");
                            timestamp = text.substring(indexOf + 1);
                            text = text.substring(0, indexOf);
                        }
                        ((TextView) inflate.findViewById(R.id.msgText)).setText(text);
                        if (timestamp == null) {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setVisibility(View.GONE);
                        } else {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(timestamp))));
                        }
                        inflate.findViewById(R.id.msgName).setVisibility(View.GONE);
                        if (this.darkMode) {
                            inflate.setBackgroundResource(R.drawable.msg_in_dark);
                        } else {
                            inflate.setBackgroundResource(R.drawable.msg_in_light);
                        }
                        layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                        if (this.darkMode) {
                            inflate.getBackground().setColorFilter(Color.parseColor("#232D36"), PorterDuff.Mode.SRC_ATOP);
                        }
                    } else if (isGroupChat && isUser == 0) {
                        // group messages are stored as "sender`text"
                        int senderEnd = text.indexOf("`");
                        // Example: "Ann` hi~5000" gives sender "Ann" and a trimmed body "hi~5000",
                        // which splits into text "hi" and time 5000.
                        String sender = text.substring(0, senderEnd).trim();
                        String body = text.substring(senderEnd + 1).trim();
                        if (body.contains("~")) {
                            int timeStart = body.indexOf("~");
                            timestamp = body.substring(timeStart + 1);
                            body = body.substring(0, timeStart);
                        }
                        ((TextView) inflate.findViewById(R.id.msgText)).setText(body);
                        if (timestamp == null) {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setVisibility(View.GONE);
                        } else {
                            ((TextView) inflate.findViewById(R.id.msgTime)).setText(new SimpleDateFormat("h:mm a").format(new Date(Long.parseLong(timestamp))));
                        }
                        // The name row appears only when the sender changes. Own messages in
                        // between do not update previousText, so a run of Ann, then the user, then
                        // Ann shows Ann's name once.
                        if (previousText.equals(sender)) {
                            ((TextView) inflate.findViewById(R.id.msgName)).setVisibility(View.GONE);
                            layoutParams.setMargins(0, dpToPx(4), 0, 0);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        } else {
                            TextView nameView = (TextView) inflate.findViewById(R.id.msgName);
                            nameView.setText(sender);
                            // The name color is random on each render, so it can change between
                            // openings, unlike the stored colors used in showExpandedChat.
                            Random random = new Random();
                            nameView.setTextColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
                            layoutParams.setMargins(0, dpToPx(4), 0, 0);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        }
                        if (this.darkMode) {
                            inflate.setBackgroundResource(R.drawable.msg_in_named_dark);
                        } else {
                            inflate.setBackgroundResource(R.drawable.msg_in_named_light);
                        }
                        previousText = sender;
                    }
                    // insert a date divider when more than a day has passed since the last one
                    if (timestamp != null && Long.parseLong(timestamp) - lastDate > 86400000L) {
                        View divider = (LinearLayout) this.inflater.inflate(R.layout.chat_date_divider, null);
                        ((TextView) divider.findViewById(R.id.chatDateText)).setText(new SimpleDateFormat("dd-MM-yy").format(new Date(Long.parseLong(timestamp))));
                        messageList.addView(divider);
                        lastDate = Long.parseLong(timestamp);
                    }
                    messageList.addView(inflate, layoutParams);
                }
            }
        }
        // Without a reply action the chat is read-only: the input row is hidden, the scroll view
        // gets a 10 dp bottom margin, and the window itself takes focus so it still receives keys.
        if (action == null) {
            this.bubbleView.findViewById(R.id.chatInputRow).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).bottomMargin = dpToPx(10);
            this.bubbleView.setFocusable(true);
            this.bubbleView.setFocusableInTouchMode(true);
            this.bubbleView.requestFocus();
            this.bubbleView.setAction(new HostCallback(this));
        } else {
            // With an action, focus changes, key presses and the send button all go through
            // sendMessage's listeners for this chat.
            this.messageInput.setOnFocusChangeListener(new FocusListener(this, 1));
            this.messageInput.setOnKeyListener(new SendKeyListener(this, scrollView, messageList, this.messageInput, action, contactItem, 1));
            ((ImageView) this.bubbleView.findViewById(R.id.chatSend)).setOnClickListener(new SendClickListener(this, scrollView, messageList, this.messageInput, action, contactItem, 0));
        }
        final ImageButton imageButton = (ImageButton) this.bubbleView.findViewById(R.id.chatMenuButton);
        imageButton.setOnClickListener(new PopupMenuListener(this, imageButton, pendingIntent, 1));
        // In portrait the window grows from its top edge at the bubble's center, 10 dp plus half a
        // bubble from the left; in landscape it grows from its left edge at that height.
        if (screenHeight > screenWidth) {
            this.bubbleView.setPivotX((float) (dpToPx(10) + (bubbleSizePx / 2)));
            this.bubbleView.setPivotY(0.0f);
        } else {
            this.bubbleView.setPivotX(0.0f);
            this.bubbleView.setPivotY((float) (dpToPx(10) + (bubbleSizePx / 2)));
        }
        WindowManager.LayoutParams createLayoutParams = createLayoutParams();
        // 800 lacks the 8 bit (FLAG_NOT_FOCUSABLE) present in 264, so this window can take focus
        // for typing.
        createLayoutParams.flags = 800;
        // Example at density 1 with a 640 × 360 portrait screen, a 24 px status bar and a 65 px
        // bubble: x = −5, y = 8 + 24 + 65 = 97, width 370 and height 640 − 24 − 65 − 2 = 549.
        // shrinkBubble and relayoutBubbles restore these same values.
        if (screenHeight > screenWidth) {
            createLayoutParams.x = dpToPx(-5);
            createLayoutParams.y = dpToPx(8) + (statusBarHeight + bubbleSizePx);
            createLayoutParams.width = dpToPx(10) + screenWidth;
            createLayoutParams.height = screenHeight - statusBarHeight - bubbleSizePx - dpToPx(2);
        } else {
            createLayoutParams.x = dpToPx(-5);
            createLayoutParams.y = statusBarHeight - dpToPx(4);
            createLayoutParams.width = screenWidth - bubbleSizePx - dpToPx(12);
            createLayoutParams.height = dpToPx(10) + (screenHeight - statusBarHeight);
        }
        // Registered before the view is added, so the listener also runs on the first layout.
        this.bubbleView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        bubblesManager.addWindowView(this.bubbleView, createLayoutParams);
        // Posted so the list scrolls to its last message after the first layout.
        this.bubbleView.post(new ScrollToBottomTask(scrollView, 0));
        ImageView imageView = (ImageView) this.bubbleView.findViewById(R.id.chatDarkToggle);
        View headerBar = (LinearLayout) this.bubbleView.findViewById(R.id.chatHeader);
        // The toggle icon shows the current mode; the click handler receives everything needed to
        // rebuild this chat.
        if (this.darkMode) {
            headerBar.setBackgroundColor(Color.parseColor("#232D36"));
            imageView.setImageResource(R.drawable.ic_night_mode_on);
        } else {
            headerBar.setBackgroundColor(Color.parseColor("#043b35"));
            imageView.setImageResource(R.drawable.ic_night_mode_off);
        }
        imageView.setOnClickListener(new ClickDispatcher(this, contactItem, pendingIntent, action, 0));
        this.bubbleView.findViewById(R.id.chatWallpaperButton).setOnClickListener(new ToolbarClickListener(this, 0));
        // Recent emojis are loaded for each new chat window and saved again in closeEmojiPanel.
        this.recentEmojis = new RecentEmojiManager(appContext);
        EmojiView emojiView = new EmojiView(appContext, this.backspaceListener, this.backspaceListener, EmojiPopup.Builder.fromRootView(this.bubbleView).setRecentEmoji(this.recentEmojis));
        emojiView.setOnEmojiBackspaceClickListener(new HostCallback(this));
        // Full-width, wrap-height and focusable, drawn as an overlay like the chat window.
        this.emojiPopup = new PopupWindow(emojiView, -1, -2, true);
        this.emojiPopup.setWindowLayoutType(2038);
        this.emojiPopup.setElevation(6.0f);
        // Mode 2 marks the popup as not needing the input method, so it can cover the keyboard
        // area instead of moving with it.
        this.emojiPopup.setInputMethodMode(2);
        this.emojiPopup.setOnDismissListener(new KeyboardCallback(this, 4));
    }

    /**
     * Builds the side-panel chat for a bubble at (bubbleX, bubbleY) and places it beside the
     * bubble, toward the screen's center. Rows come from contactItem.list rather than the stored
     * caches and use only light backgrounds. Group senders get the colors stored by saveUserColor.
     */
    public final void showExpandedChat(final ContactItem contactItem, final PendingIntent pendingIntent, NotificationCompat.Action action, int bubbleX, final int bubbleY) {
        // A bubble past the midpoint, such as x 700 on a 1080 px screen, gives true; exactly 540
        // gives false.
        rightSide = bubbleX > screenWidth / 2;
        this.bubbleView = (CustomWindow) this.inflater.inflate(R.layout.chat_window_side, null);
        this.bubbleView.getBackground().setColorFilter(chatBackgroundColor, PorterDuff.Mode.MULTIPLY);
        this.bubbleView.setAlpha(0.0f);
        this.bubbleView.setScaleX(0.0f);
        this.bubbleView.setScaleY(0.0f);
        ((TextView) this.bubbleView.findViewById(R.id.chatTitle)).setText(contactItem.name);
        ScrollView scrollView = (ScrollView) this.bubbleView.findViewById(R.id.chatScroll);
        ((WindowManager) appContext.getSystemService("window")).getDefaultDisplay().getHeight();
        final LinearLayout linearLayout = (LinearLayout) this.bubbleView.findViewById(R.id.chatMessages);
        final ArrayList list = contactItem.list;
        // Each row's style depends on the message before it, found through list.indexOf.
        for (ChatMessage chatMessage : (ArrayList<ChatMessage>) list) {
            View inflate = (LinearLayout) this.inflater.inflate(R.layout.chat_message_row, null);
            ((TextView) inflate.findViewById(R.id.msgText)).setText(chatMessage.text.contains("~") ? chatMessage.text.substring(0, chatMessage.text.indexOf("~")) : chatMessage.text);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            int indexOf = list.indexOf(chatMessage);
            // The labeled block lets a row that continues the same sender's run break out before
            // the name-row setup at its end.
            style:
            {
                // Own rows continue a run when the previous row is also own. On a right panel they
                // stay at the start; on a left panel they move to the end.
                if (chatMessage.fromMe) {
                    inflate.findViewById(R.id.msgName).setVisibility(View.GONE);
                    if (indexOf != 0 && ((ChatMessage) list.get(indexOf - 1)).fromMe) {
                        layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                        if (rightSide.booleanValue()) {
                            inflate.setBackgroundResource(R.drawable.msg_out_light);
                            layoutParams.topMargin = 5;
                            layoutParams.rightMargin = 10;
                        } else {
                            ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                            inflate.findViewById(R.id.msgText).setTextAlignment(6);
                            layoutParams.gravity = 8388613;
                            inflate.setBackgroundResource(R.drawable.msg_out_light);
                            layoutParams.topMargin = 5;
                            layoutParams.rightMargin = 10;
                        }
                    } else {
                        layoutParams.setMargins(0, dpToPx(4), 0, 0);
                        if (rightSide.booleanValue()) {
                            inflate.setBackgroundResource(R.drawable.msg_out_first_light);
                            layoutParams.topMargin = 5;
                            layoutParams.rightMargin = 10;
                        } else {
                            ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                            inflate.findViewById(R.id.msgText).setTextAlignment(6);
                            layoutParams.gravity = 8388613;
                            inflate.setBackgroundResource(R.drawable.msg_out_first_light);
                            layoutParams.topMargin = 5;
                            layoutParams.rightMargin = 10;
                        }
                    }
                } else if (chatMessage.sender == null) {
                    inflate.findViewById(R.id.msgName).setVisibility(View.GONE);
                    if (indexOf != 0 && !((ChatMessage) list.get(indexOf - 1)).fromMe) {
                        layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                        if (rightSide.booleanValue()) {
                            ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                            inflate.findViewById(R.id.msgText).setTextAlignment(6);
                            layoutParams.gravity = 8388613;
                            inflate.setBackgroundResource(R.drawable.msg_in_light);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        } else {
                            inflate.setBackgroundResource(R.drawable.msg_in_light);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        }
                    } else {
                        layoutParams.setMargins(0, dpToPx(4), 0, 0);
                        if (rightSide.booleanValue()) {
                            ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                            inflate.findViewById(R.id.msgText).setTextAlignment(6);
                            layoutParams.gravity = 8388613;
                            inflate.setBackgroundResource(R.drawable.msg_in_named_light);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        } else {
                            inflate.setBackgroundResource(R.drawable.msg_in_named_light);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                        }
                    }
                } else {
                    if (indexOf != 0) {
                        // A previous incoming row with no sender also counts as the same run, so
                        // the name row is hidden then too.
                        ChatMessage previous = (ChatMessage) list.get(indexOf - 1);
                        // consecutive messages of the same sender hide the name
                        if (!previous.fromMe && (previous.sender == null || previous.sender.equals(chatMessage.sender))) {
                            inflate.findViewById(R.id.msgName).setVisibility(View.GONE);
                            layoutParams.setMargins(0, dpToPx(-2), 0, 0);
                            if (rightSide.booleanValue()) {
                                ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                                inflate.findViewById(R.id.msgText).setTextAlignment(6);
                                layoutParams.gravity = 8388613;
                                inflate.setBackgroundResource(R.drawable.msg_in_light);
                                layoutParams.topMargin = 5;
                                layoutParams.leftMargin = 10;
                                break style;
                            }
                            inflate.setBackgroundResource(R.drawable.msg_in_light);
                            layoutParams.topMargin = 5;
                            layoutParams.leftMargin = 10;
                            break style;
                        }
                    }
                    // First row of a sender's run: the name is shown in that sender's stored
                    // color, so a sender keeps one color across openings.
                    TextView textView = (TextView) inflate.findViewById(R.id.msgName);
                    textView.setText(chatMessage.sender);
                    textView.setTextColor(loadUserColor(contactItem.name, chatMessage.sender));
                    layoutParams.setMargins(0, dpToPx(4), 0, 0);
                    if (rightSide.booleanValue()) {
                        ((LinearLayout.LayoutParams) inflate.findViewById(R.id.msgText).getLayoutParams()).gravity = 8388613;
                        inflate.findViewById(R.id.msgText).setTextAlignment(6);
                        layoutParams.gravity = 8388613;
                        inflate.setBackgroundResource(R.drawable.msg_in_named_light);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    } else {
                        inflate.setBackgroundResource(R.drawable.msg_in_named_light);
                        layoutParams.topMargin = 5;
                        layoutParams.leftMargin = 10;
                    }
                }
            }
            linearLayout.addView(inflate, layoutParams);
        }
        // Read-only chat, as in inflateChatView, with a different key action for the focused
        // window.
        if (action == null) {
            this.bubbleView.findViewById(R.id.chatInputRow).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).bottomMargin = dpToPx(10);
            this.bubbleView.setFocusable(true);
            this.bubbleView.setFocusableInTouchMode(true);
            this.bubbleView.requestFocus();
            this.bubbleView.setAction(new KeyboardCallback(this, 1));
        } else {
            final EmojiEditText emojiEditText = (EmojiEditText) this.bubbleView.findViewById(R.id.chatInput);
            emojiEditText.setOnClickListener(new ToolbarClickListener(this, 4));
            emojiEditText.setOnKeyListener(new SendKeyListener(this, scrollView, linearLayout, emojiEditText, action, contactItem, 0));
            ((ImageView) this.bubbleView.findViewById(R.id.chatSend)).setOnClickListener(new SendClickListener(this, scrollView, linearLayout, emojiEditText, action, contactItem, 1));
        }
        // Without a PendingIntent there is nothing to open, so the button is hidden.
        if (pendingIntent == null) {
            this.bubbleView.findViewById(R.id.chatOpenApp).setVisibility(View.GONE);
        } else {
            ((ImageButton) this.bubbleView.findViewById(R.id.chatOpenApp)).setOnClickListener(new IntentClickListener(this, pendingIntent, 1));
        }
        // Plain ints passed as measure specs carry mode bits 0, which is UNSPECIFIED, so the panel
        // is measured at its natural size; only the measured height is used, to put the pivot at
        // half height.
        this.bubbleView.measure(screenWidth, screenHeight);
        if (rightSide.booleanValue()) {
            // On the right the pivot sits at the panel's right edge, the same value as its width
            // below, so it grows out of the bubble's side.
            this.bubbleView.setPivotX((float) Math.min(dpToPx(6) + (screenWidth - bubbleSizePx), dpToPx(400)));
        } else {
            this.bubbleView.setPivotX(0.0f);
        }
        this.bubbleView.setPivotY((float) (this.bubbleView.getMeasuredHeight() / 2));
        WindowManager.LayoutParams createLayoutParams = createLayoutParams();
        // 288 = 256 + 32 and includes the bit that expandBubble removes and shrinkBubble adds
        // back.
        createLayoutParams.flags = 288;
        createLayoutParams.gravity = 8388659;
        // Example at density 1 on a 360 px screen with a 65 px bubble: width = min(6 + 295, 400) =
        // 301, x is 6 + 360 − 301 − 65 = 0 on the right and 65 − 6 = 59 on the left. On a 1000 px
        // screen the width caps at 400.
        createLayoutParams.width = Math.min(dpToPx(6) + (screenWidth - bubbleSizePx), dpToPx(400));
        if (rightSide.booleanValue()) {
            createLayoutParams.x = dpToPx(6) + (screenWidth - createLayoutParams.width - bubbleSizePx);
        } else {
            createLayoutParams.x = bubbleSizePx - dpToPx(6);
        }
        bubblesManager.addWindowView(this.bubbleView, createLayoutParams);
        // The vertical alignment to bubbleY is posted to run once the window is attached; the
        // scroll to the last message follows 100 ms later.
        this.bubbleView.post(new WindowAlignTask(this, createLayoutParams, bubbleY));
        this.bubbleView.postDelayed(new ScrollToBottomTask(scrollView, 2), 100);
    }

    /**
     * Starts the preview task asynchronously only when previews are enabled and no chat window is
     * open.
     */
    public final void maybeShowPreview(ContactItem contactItem, ChatMessage chatMessage, int bubbleGroupKey) {
        if (showMessagePreviews && currentBubble == null) {
            new PreviewTask(this, chatMessage, contactItem, bubbleGroupKey).executeAsync();
        }
    }

    /**
     * Routes one incoming message within group bubbleGroupKey. It caches the text per chat, then appends to an
     * open bubble with this title, reopens a closed one, or creates a new bubble. A repeat of the
     * bubble's last message is dropped.
     */
    public final void addMessage(String title, String sender, String message, Bitmap bitmap, PendingIntent pendingIntent, NotificationCompat.Action action, int bubbleGroupKey, boolean isGroup) {
        // The sound switch lives in the main app's default preferences, not in appPrefs.
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.mainAppContext);
        // Taken on the group's open list before any caching; the open-bubble search below walks
        // it.
        Iterator it = ((ArrayList) openBubbles.get(Integer.valueOf(bubbleGroupKey))).iterator();
        if (this.defaultPrefs.getBoolean("whatsbubblenablesound", false)) {
            MediaPlayer player = MediaPlayer.create(MyApplication.mainAppContext, R.raw.bubble_sound);
            // Each message gets its own player, released once playback completes.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        // The demo title is never cached.
        if (!title.equals("11223344555544332211")) {
            Log.i("BubbleChatWindow", "addMessage: database get msg");
            HashMap groupMap = groupChatMessages;
            boolean containsKey = groupMap.containsKey(title);
            HashMap singleMap = singleChatMessages;
            // A chat that is not cached yet loads its history in the background; on this path the
            // current message is not added to either cache.
            if (!containsKey && !singleMap.containsKey(title)) {
                ChatHistoryLoader chatHistoryLoader = new ChatHistoryLoader();
                chatHistoryLoader.title = title;
                chatHistoryLoader.isGroup = isGroup;
                chatHistoryLoader.execute(new Void[0]);
            } else {
                // Duplicates are found by comparing the part before '~' of the new text with the
                // same part of the last stored text. Example: sender "Ann" and message "hi" give
                // "Ann`hi"; a last entry "Ann`hi~5000" also gives "Ann`hi", so the new one is
                // skipped. A last entry without '~' gives null and never matches.
                boolean inGroupMap = groupMap.containsKey(title);
                String noBody = message;
                // skip the message if its text equals the last stored one
                if (inGroupMap) {
                    String combined = sender.concat("`" + message);
                    noBody = combined;
                    String lastText = ((StoredMessage) ((ArrayList) groupMap.get(title)).get(((ArrayList) groupMap.get(title)).size() - 1)).text;
                    String lastBody = lastText != null && lastText.contains("~") ? lastText.substring(0, lastText.indexOf("~")) : null;
                    if (!(combined.contains("~") ? combined.substring(0, combined.indexOf("~")) : noBody).equals(lastBody)) {
                        ((ArrayList) groupMap.get(title)).add(new StoredMessage(0, title, combined));
                    }
                } else if (singleMap.containsKey(title)) {
                    String lastText = ((StoredMessage) ((ArrayList) singleMap.get(title)).get(((ArrayList) singleMap.get(title)).size() - 1)).text;
                    String lastBody = lastText != null && lastText.contains("~") ? lastText.substring(0, lastText.indexOf("~")) : null;
                    if (!(message.contains("~") ? message.substring(0, message.indexOf("~")) : noBody).equals(lastBody)) {
                        ((ArrayList) singleMap.get(title)).add(new StoredMessage(0, title, message));
                    }
                }
            }
        }
        // An open bubble with the same title takes the message unless it repeats the bubble's last
        // message.
        while (it.hasNext()) {
            ContactItem contactItem = (ContactItem) it.next();
            if (title.equals(contactItem.name)) {
                ArrayList messages = contactItem.list;
                ChatMessage last = (ChatMessage) messages.get(messages.size() - 1);
                String lastSender = last.sender;
                String lastText = last.text;
                // Senders count as equal when both are null or both are equal strings; only an
                // equal sender with equal text is dropped.
                if (lastSender == null) {
                    if (sender == null && lastText.equals(message)) {
                        return;
                    }
                } else if (lastSender.equals(sender) && lastText.equals(message)) {
                    return;
                }
                // Finds the group key holding this bubble; ContactTask mode 1 runs only for keys 0
                // and above, then mode 0 runs for every bubble.
                for (Object value : openBubbles.entrySet()) {
                    Map.Entry entry = (Map.Entry) value;
                    if (!((ArrayList) entry.getValue()).contains(contactItem)) {
                        continue;
                    }
                    if (((Integer) entry.getKey()).intValue() >= 0) {
                        new ContactTask(contactItem, 1).executeAsync();
                    }
                    break;
                }
                new ContactTask(contactItem, 0).executeAsync();
                ChatMessage chatMessage = new ChatMessage(sender, message, false);
                messages.add(chatMessage);
                // The preview message carries the chat title in the sender slot.
                maybeShowPreview(contactItem, new ChatMessage(title, message, false), bubbleGroupKey);
                ContactItem open = currentBubble;
                // When this chat's window is open, the new message is also added to it as a row.
                if (open != null && open.equals(contactItem)) {
                    new BubbleInflateTask(this, chatMessage, contactItem).executeAsync();
                }
                saveUserColor(title, sender);
                return;
            }
        }
        // A closed bubble with the same title is reopened; the removal inside the for-each is
        // followed by return, so the iterator is never advanced again.
        for (ContactItem reopenedItem : (ArrayList<ContactItem>) closedBubbles.get(Integer.valueOf(bubbleGroupKey))) {
            if (title.equals(reopenedItem.name)) {
                ArrayList reopenedMessages = reopenedItem.list;
                ChatMessage lastMessage = (ChatMessage) reopenedMessages.get(reopenedMessages.size() - 1);
                String lastSender = lastMessage.sender;
                String lastText = lastMessage.text;
                if (lastSender == null) {
                    if (sender == null && lastText.equals(message)) {
                        return;
                    }
                } else if (lastSender.equals(sender) && lastText.equals(message)) {
                    return;
                }
                // A reopened bubble's history is replaced by the new message alone.
                reopenedMessages.clear();
                reopenedMessages.add(new ChatMessage(sender, message, false));
                ((ArrayList) closedBubbles.get(Integer.valueOf(bubbleGroupKey))).remove(reopenedItem);
                ((ArrayList) openBubbles.get(Integer.valueOf(bubbleGroupKey))).add(reopenedItem);
                new ImageLoadTask(this, bitmap, reopenedItem, bubbleGroupKey, pendingIntent, action).executeAsync();
                maybeShowPreview(reopenedItem, new ChatMessage(title, message, false), bubbleGroupKey);
                saveAvatar(title, bitmap);
                saveUserColor(title, sender);
                return;
            }
        }
        // No bubble matched: a new one with this single message joins the group's open list, where
        // later messages with the same title find it.
        ChatMessage firstMessage = new ChatMessage(sender, message, false);
        ContactItem newItem = new ContactItem();
        newItem.list = new ArrayList();
        newItem.name = title;
        newItem.list.add(firstMessage);
        newItem.avatar = bitmap;
        ((ArrayList) openBubbles.get(Integer.valueOf(bubbleGroupKey))).add(newItem);
        new ImageLoadTask(this, bitmap, newItem, bubbleGroupKey, pendingIntent, action).executeAsync();
        maybeShowPreview(newItem, new ChatMessage(title, message, false), bubbleGroupKey);
        saveAvatar(title, bitmap);
        saveUserColor(title, sender);
    }

    /**
     * Reverses expandBubble. A full-screen chat returns to its original top offset and height from
     * inflateChatView. A side panel gets the 256 flag bit back and wrap-content height, is aligned
     * with its bubble's y again after attach, and has its popups repositioned 100 ms later.
     */
    public final void shrinkBubble() {
        expanded = false;
        CustomWindow view = this.bubbleView;
        WindowManager.LayoutParams windowParams = BubblesManager.getWindowParams(view);
        if (rightSide == null) {
            if (screenHeight > screenWidth) {
                windowParams.y = dpToPx(8) + (statusBarHeight + bubbleSizePx);
                windowParams.height = screenHeight - statusBarHeight - bubbleSizePx - dpToPx(2);
            } else {
                windowParams.y = statusBarHeight - dpToPx(4);
                windowParams.height = dpToPx(10) + (screenHeight - statusBarHeight);
            }
            Log.i("BubbleChatWindow", "shrinkBubble: updateWindowLayout called");
            bubblesManager.updateWindowLayout(this.bubbleView, windowParams);
            return;
        }
        windowParams.flags += 256;
        windowParams.height = -2;
        bubblesManager.updateWindowLayout(this.bubbleView, windowParams);
        // The side-panel path reads currentBubble's bubble, so a chat must be open.
        int bubbleY = BubblesManager.getBubblePosition(currentBubble.bubble).y;
        this.bubbleView.post(new WindowAlignTask(this, windowParams, bubbleY));
        this.bubbleView.postDelayed(new PopupPositioner(this, 2), 100);
    }

    /**
     * Rebuilds the head, every bubble view and every overlay window for the new screen size,
     * keeping each bubble on its old side at the same relative height, then updates the stored
     * screen size and moves the open chat window to match. Any failure while rebuilding bubbles is
     * swallowed.
     */
    public final void relayoutBubbles() {
        BubblesManager manager = bubblesManager;
        // rebuilds every bubble view for the new screen size; any failure is ignored
        try {
            // Old sizes are captured before the head is recreated; positions below are divided by
            // them and multiplied by the manager's current values.
            int oldWidth = BubblesManager.screenWidth;
            int oldHeight = BubblesManager.screenHeight;
            // Head animations are stopped before the head view is removed.
            BubblesManager.stopRunning(BubblesManager.headShowXAnimation, BubblesManager.headShowYAnimation, BubblesManager.headHideAnimation, BubblesManager.headReturnXAnimation, BubblesManager.headReturnYAnimation);
            manager.windowManager.removeView((FrameLayout) manager.headView.rootView);
            Iterator it = BubblesManager.bubbleGroups.entrySet().iterator();
            while (it.hasNext()) {
                Iterator bubbleIterator = ((ArrayList) ((Map.Entry) it.next()).getValue()).iterator();
                while (bubbleIterator.hasNext()) {
                    BubbleState menuState = (BubbleState) bubbleIterator.next();
                    BubblesManager.stopBubbleAnimations(menuState);
                    manager.bubbleContainer.removeView((FrameLayout) menuState.badge.rootView);
                }
            }
            for (Object value : BubblesManager.groupControllers.entrySet()) {
                Iterator controllerIterator = ((ArrayList) ((Map.Entry) value).getValue()).iterator();
                while (controllerIterator.hasNext()) {
                    manager.windowManager.removeView(((OverlayWindow) controllerIterator.next()).view);
                }
            }
            manager.createHead();
            if (BubblesManager.activeGroupKey == -1) {
                // The bubble container stays transparent when no group is active and is dimmed
                // with Integer.MIN_VALUE, ARGB 0x80000000, a half-transparent black, when one is.
                manager.bubbleContainer.setBackgroundColor(0);
            } else {
                manager.bubbleContainer.setBackgroundColor(Integer.MIN_VALUE);
            }
            for (Object groupEntryValue : BubblesManager.bubbleGroups.entrySet()) {
                Map.Entry groupEntry = (Map.Entry) groupEntryValue;
                ArrayList items = (ArrayList) groupEntry.getValue();
                int key = ((Integer) groupEntry.getKey()).intValue();
                // True for every negative key and for any non-negative key other than the active
                // group; only the active group takes the row or column layout further down.
                if (key >= 0 && BubblesManager.activeGroupKey != key || key < 0) {
                    for (Object itemValue : items) {
                        BubbleState oldState = (BubbleState) itemValue;
                        CountBadgeHolder badgeHolder = oldState.badge;
                        RelativeLayout.LayoutParams bubbleParams = oldState.params;
                        BubbleState newState = new BubbleState(manager, badgeHolder, bubbleParams, key);
                        // Example: a top margin of 500 with an old height of 1000 and a new height
                        // of 2000 becomes 1000.
                        bubbleParams.topMargin = (int) ((double) bubbleParams.topMargin / oldHeight * BubblesManager.screenHeight);
                        // The side is chosen from the old midpoint. Grouped bubbles fan out by 5
                        // dp per bubble after them: with three bubbles, the first moves 10 dp, the
                        // second 5 dp and the last 0, inward from the edge on the left and outward
                        // on the right.
                        if (bubbleParams.leftMargin < oldWidth / 2) {
                            bubbleParams.leftMargin = newState.leftEdgeX;
                            if (key >= 0) {
                                bubbleParams.leftMargin -= (items.size() - (items.indexOf(oldState) + 1)) * BubblesManager.dpToPx(5);
                            }
                        } else {
                            bubbleParams.leftMargin = newState.rightEdgeX;
                            if (key >= 0) {
                                bubbleParams.leftMargin = (items.size() - (items.indexOf(oldState) + 1)) * BubblesManager.dpToPx(5) + bubbleParams.leftMargin;
                            }
                        }
                        // The new state takes the old one's slot, so indexOf below finds it at the
                        // same position as its overlay.
                        items.set(items.indexOf(oldState), newState);
                        manager.bubbleContainer.addView((FrameLayout) badgeHolder.rootView, bubbleParams);
                        // Bubbles under negative keys each own an overlay window at the same
                        // index; a non-negative group shares one overlay at index 0 that follows
                        // its last bubble.
                        if (key < 0) {
                            OverlayWindow bubbleOverlay = (OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(groupEntry.getKey())).get(items.indexOf(newState));
                            WindowManager.LayoutParams overlayParams = bubbleOverlay.params;
                            overlayParams.x = bubbleParams.leftMargin;
                            overlayParams.y = bubbleParams.topMargin;
                            bubbleOverlay.item = newState;
                            manager.windowManager.addView(bubbleOverlay.view, overlayParams);
                        }
                    }
                    if (key >= 0) {
                        BubbleState lastItem = (BubbleState) items.get(items.size() - 1);
                        OverlayWindow groupOverlay = (OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(groupEntry.getKey())).get(0);
                        WindowManager.LayoutParams groupParams = groupOverlay.params;
                        RelativeLayout.LayoutParams lastParams = lastItem.params;
                        groupParams.x = lastParams.leftMargin;
                        groupParams.y = lastParams.topMargin;
                        groupOverlay.item = lastItem;
                        manager.windowManager.addView(groupOverlay.view, groupParams);
                    }
                    continue;
                }
                // The active group is laid out in a row or column, and its stored position lastX
                // and lastY moves to the matching edge of the new screen.
                BubbleState firstState = (BubbleState) items.get(0);
                BubblesManager.lastY = (int) ((double) BubblesManager.lastY / oldHeight * BubblesManager.screenHeight);
                if (BubblesManager.lastX < oldWidth / 2) {
                    BubblesManager.lastX = (int) (-firstState.width * DimensionUtils.START_RATIO);
                } else {
                    BubblesManager.lastX = (int) (BubblesManager.screenWidth - firstState.width * DimensionUtils.END_RATIO);
                }
                OverlayWindow overlayWindow = (OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(groupEntry.getKey())).get(0);
                // Portrait: a row under the status bar, with the last bubble leftmost. Example
                // with three bubbles 100 px wide: left margins of 200, 100 and 0 px, each plus 4
                // dp.
                if (BubblesManager.screenHeight > BubblesManager.screenWidth) {
                    // portrait: the open group lines up along the top
                    for (Object itemValue : items) {
                        BubbleState oldState = (BubbleState) itemValue;
                        int indexOf = items.indexOf(oldState);
                        CountBadgeHolder countBadgeHolder = oldState.badge;
                        RelativeLayout.LayoutParams layoutParams = oldState.params;
                        BubbleState newState = new BubbleState(manager, countBadgeHolder, layoutParams, key);
                        layoutParams.leftMargin = (items.size() - (indexOf + 1)) * oldState.width + BubblesManager.dpToPx(4);
                        layoutParams.topMargin = BubblesManager.statusBarHeight;
                        items.set(items.indexOf(oldState), newState);
                        manager.bubbleContainer.addView((FrameLayout) countBadgeHolder.rootView, layoutParams);
                    }
                    WindowManager.LayoutParams rowParams = overlayWindow.params;
                    rowParams.x = 0;
                    rowParams.y = BubblesManager.statusBarHeight;
                    rowParams.width = BubblesManager.screenWidth;
                    rowParams.height = firstState.height;
                    overlayWindow.view.setOnTouchListener(new DragTouchListener(overlayWindow, 0));
                } else {
                    // landscape: the open group stacks along the right edge
                    for (Object itemValue : items) {
                        BubbleState oldState = (BubbleState) itemValue;
                        int indexOf = items.indexOf(oldState);
                        CountBadgeHolder countBadgeHolder = oldState.badge;
                        RelativeLayout.LayoutParams layoutParams = oldState.params;
                        BubbleState newState = new BubbleState(manager, countBadgeHolder, layoutParams, key);
                        layoutParams.leftMargin = BubblesManager.screenWidth - oldState.width - BubblesManager.dpToPx(4);
                        int offset = (items.size() - (indexOf + 1)) * oldState.height;
                        layoutParams.topMargin = BubblesManager.dpToPx(2) + BubblesManager.statusBarHeight + offset;
                        items.set(items.indexOf(oldState), newState);
                        manager.bubbleContainer.addView((FrameLayout) countBadgeHolder.rootView, layoutParams);
                    }
                    overlayWindow.params.x = BubblesManager.screenWidth - ((BubbleState) items.get(items.size() - 1)).width;
                    WindowManager.LayoutParams columnParams = overlayWindow.params;
                    columnParams.y = BubblesManager.statusBarHeight;
                    columnParams.width = firstState.width;
                    columnParams.height = BubblesManager.screenHeight;
                    overlayWindow.view.setOnTouchListener(new DragTouchListener(overlayWindow, 1));
                }
                // The group's overlay tracks its last bubble.
                overlayWindow.item = (BubbleState) items.get(items.size() - 1);
                manager.windowManager.addView(overlayWindow.view, overlayWindow.params);
            }
            // With no active group the manager's normal layout returns; otherwise the active
            // group's bubbles are drawn above the rest.
            if (BubblesManager.activeGroupKey == -1) {
                manager.restoreLayout();
            } else {
                manager.showBubbles();
                Iterator activeGroupIterator = ((ArrayList) BubblesManager.bubbleGroups.get(BubblesManager.activeGroupKey)).iterator();
                while (activeGroupIterator.hasNext()) {
                    ((FrameLayout) ((BubbleState) activeGroupIterator.next()).badge.rootView).bringToFront();
                }
                ((ArrayList) BubblesManager.groupControllers.get(BubblesManager.activeGroupKey)).get(0);
            }
        } catch (Exception unused) {
        }
        // The stored metrics and screen size update after the bubbles are rebuilt; the size goes
        // through a short cast.
        displayMetrics = appContext.getResources().getDisplayMetrics();
        Point point = new Point();
        ((WindowManager) appContext.getSystemService("window")).getDefaultDisplay().getSize(point);
        screenWidth = (short) point.x;
        screenHeight = (short) point.y;
        // Per-group index maps are emptied after every relayout.
        clearBubbleIndex();
        if (screenHeight > screenWidth) {
            this.bubbleLayoutParams.x = 0;
        }
        // An open chat window is moved to fit the new size; which layout applies depends on
        // rightSide and expanded.
        if (currentBubble != null) {
            CustomWindow view = this.bubbleView;
            WindowManager.LayoutParams windowParams = BubblesManager.getWindowParams(view);
            // Side panel: width and x use the same formulas as showExpandedChat, and the window is
            // removed and added again with them. A collapsed panel also returns to wrap-content
            // height and is realigned with its bubble 500 ms later.
            if (rightSide != null) {
                windowParams.width = Math.min(dpToPx(6) + (screenWidth - bubbleSizePx), dpToPx(400));
                if (rightSide.booleanValue()) {
                    windowParams.x = dpToPx(6) + (screenWidth - windowParams.width - bubbleSizePx);
                } else {
                    windowParams.x = bubbleSizePx - dpToPx(6);
                }
                bubblesManager.removeWindowView(this.bubbleView);
                bubblesManager.addWindowView(this.bubbleView, windowParams);
                if (!expanded) {
                    windowParams.height = -2;
                    bubblesManager.updateWindowLayout(this.bubbleView, windowParams);
                    DropEvent bubblePosition = BubblesManager.getBubblePosition(currentBubble.bubble);
                    this.bubbleView.postDelayed(new ProfileImageTask(this, windowParams, bubblePosition, 5), 500);
                }
            } else if (expanded) {
                windowParams.flags -= 256;
                windowParams.height = -1;
                bubblesManager.removeWindowView(this.bubbleView);
                bubblesManager.addWindowView(this.bubbleView, windowParams);
                int height = screenHeight;
                int width = screenWidth;
                if (height > width) {
                    windowParams.y = statusBarHeight + (int) (bubbleSizePx * 0.66F);
                    windowParams.width = dpToPx(10) + width;
                } else {
                    windowParams.y = statusBarHeight - dpToPx(4);
                    windowParams.width = screenWidth - bubbleSizePx - dpToPx(12);
                }
                bubblesManager.updateWindowLayout(this.bubbleView, windowParams);
                this.bubbleView.postDelayed(new WindowLayoutTask(this, windowParams, 1), 600);
            } else {
                // Collapsed full-screen chat: the same geometry inflateChatView first gives it,
                // recomputed for the new size.
                if (screenHeight > screenWidth) {
                    windowParams.x = dpToPx(-5);
                    windowParams.y = dpToPx(8) + (statusBarHeight + bubbleSizePx);
                    windowParams.width = dpToPx(10) + screenWidth;
                    windowParams.height = screenHeight - statusBarHeight - bubbleSizePx - dpToPx(2);
                } else {
                    windowParams.x = dpToPx(-5);
                    windowParams.y = statusBarHeight - dpToPx(4);
                    windowParams.width = screenWidth - bubbleSizePx - dpToPx(12);
                    windowParams.height = dpToPx(10) + (screenHeight - statusBarHeight);
                }
                bubblesManager.removeWindowView(this.bubbleView);
                bubblesManager.addWindowView(this.bubbleView, windowParams);
            }
        }
    }
}
