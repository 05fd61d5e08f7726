/*
 * Runs the settings screen for floating chat bubbles. On creation it checks overlay permission,
 * whether the notifying service is running and whether this app is an enabled notification
 * listener, and shows blocking dialogs when needed. It then fills the controls from two preference
 * stores: the static prefs store holds appearance choices such as chat color, bubble size, offset,
 * dark mode, grouping and the background image name, and the default store holds enable flags and
 * permission markers. Methods taking a View open dialogs whose listener objects get this activity
 * and write choices back. Picked images come back through onActivityResult and go to a worker
 * thread.
 */
package tordatia.whatsbubble.whatsbubble.activities;

import androidx.core.app.NotificationCompat;

import app.tasks.ProfileImageTask;

import dialogs.StyledDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import tordatia.whatsbubble.whatsbubble.R;
import tordatia.whatsbubble.whatsbubble.common.MyNewNotifyingService;

import com.bumptech.glide.InterstitialGate;
import androidx.core.view.WindowCompat;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brivatra.tools.ui.HomeActivity;
import com.brivatra.tools.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.menu.PercentProgressListener;
import app.menu.MenuClickListener;
import app.menu.BackKeyListener;
import app.menu.BubbleDialogClickListener;
import app.menu.GroupBubblesClickListener;

import app.bubble.BubbleChatWindow;

import app.events.ItemClickListener;

import adapters.ColorSwatchAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Objects;

@SuppressLint("NewApi")
public class MenuActivity extends Activity {

    /**
     * Static, so every instance shares it and any code can read it. It is assigned only in
     * onCreate, so each handler here needs onCreate to have run first.
     */
    public static SharedPreferences prefs;
    public boolean bubbleSoundEnabled;
    public View donateBanner;
    public TextView bubbleSizeText;
    public boolean darkModeEnabled, groupBubblesEnabled;
    public ProgressBar progressBar;
    public TextView imageNameText, soundLabel;
    public SwitchMaterial soundSwitch, darkModeSwitch;
    /**
     * Static view whose GradientDrawable background is recolored when a chat color is picked.
     */
    public static View chatBackgroundView;
    /**
     * The background drawable of chatBackgroundView, cast in onCreate. Changing its color repaints
     * the preview at once, while the color is also written to prefs separately.
     */
    public GradientDrawable chatBackgroundDrawable;
    public Typeface avenirTypeface;
    public SharedPreferences defaultPrefs;
    /**
     * Set by setChatBackgroundColorClicked. dialogChatColorSelected dismisses it unconditionally,
     * so that method needs this field to be non-null.
     */
    public AlertDialog colorDialog;
    public TextView titleText, toggleText, colorNameText;
    /**
     * Assigned at the very end of onCreate. showDemoBubble and onActivityResult use it as their
     * Context, so they need onCreate to have completed.
     */
    public MenuActivity activityInstance;
    public Button chatColorButton, bgImageButton;
    public ImageView bgImageView;
    public StyledDialog overlayDialog, permissionDialog;
    /**
     * Request code that links setChatBackgroundImageClicked to the matching branch in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 12345;
    public boolean bubbleEnabled;
    public Bitmap pendingBitmap;

    /**
     * Returns null for a null uri, for schemes other than "file" and "content", and when the
     * content query returns no rows or fails.
     */
    public static String getFileNameFromUri(MenuActivity activity, Context context, Uri uri) {
        String fileName = null;
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                // For a file uri the name is the last path segment, e.g. a path ending in
                // "/pics/cat.png" gives "cat.png".
                fileName = new File(uri.getPath()).getName();
            } else if ("content".equals(uri.getScheme())) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // Reads the display-name column of the first row only. Any exception,
                            // such as a missing column, is printed and the name stays null.
                            fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block whether or not it succeeded, so the cursor is
                    // closed on both paths.
                    cursor.close();
                }
            }
        }
        return fileName;
    }

    /**
     * Each call overwrites the same profile.jpg in an app-private directory. It returns the
     * directory path, not the file path, so callers must append the file name themselves.
     */
    public static String saveProfileImage(MenuActivity menuActivity, Bitmap bitmap) {

        ContextWrapper contextWrapper = new ContextWrapper(menuActivity.getApplicationContext());

        // Context.getDir creates the directory if it is missing; Android prefixes its on-disk name
        // with "app_".
        File directory = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);

        File path = new File(directory, "profile.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the directory path even when writing failed; failures are only printed.
        return directory.getAbsolutePath();
    }

    /**
     * Builds a fresh map on every call and looks the color up by exact ARGB value. A color that is
     * absent, or differs only in alpha, gives null. Two keys share the name "Pacific Blue".
     */
    public static String getColorName(int argb) {
        HashMap<Integer, String> colorMap = new HashMap<>();
        colorMap.put(-14521120, "Royal Blue");
        colorMap.put(-12627531, "Free Speech Blue");
        colorMap.put(-8825528, "Ironstone");
        colorMap.put(-13154481, "Atomic");
        colorMap.put(-10354454, "Electric Indigo");
        colorMap.put(-2937041, "Persian Red");
        colorMap.put(-37120, "Safety Orange");
        colorMap.put(-16540699, "Pacific Blue");
        colorMap.put(-2818048, "Free Speech Red");
        colorMap.put(-1092784, "Sunset Orange");
        colorMap.put(-14575885, "Dodger Blue");
        colorMap.put(-16611119, "Pacific Blue");
        colorMap.put(-10453621, "Hoki");
        colorMap.put(-11922292, "Indigo");
        colorMap.put(-12756226, "Neon Blue");
        colorMap.put(-10011977, "Purple Heart");
        colorMap.put(-720809, "Razzmatazz");
        colorMap.put(-16752540, "Mosque");
        colorMap.put(-1294214, "Violet Red");
        colorMap.put(-16742021, "Teal");
        colorMap.put(-16728876, "Iris Blue");
        colorMap.put(-6381922, "Nobel");
        colorMap.put(-12232092, "San Juan");
        colorMap.put(-8708190, "Vivid Violet");
        colorMap.put(-769226, "Red Orange");
        colorMap.put(-14606047, "Nero");
        colorMap.put(-5552196, "Deep Lilac");
        colorMap.put(-14273992, "Oxford Blue");
        colorMap.put(-16757440, "Cyprus");
        colorMap.put(-12434878, "Charcoal");
        colorMap.put(-14983648, "San Felix");
        colorMap.put(-16725933, "Malachite");
        colorMap.put(-16728155, "Caribbean Green");

        return colorMap.get(argb);
    }

    /**
     * Every listed case does the same three things: it sets the static
     * BubbleChatWindow.chatBackgroundColor, repaints the preview drawable and stores the color
     * under "chatBackgroundColor". An unknown view id changes nothing, but the dialog still
     * closes.
     */
    public void dialogChatColorSelected(View view) {
        int backgroundColor;

        switch (view.getId()) {
            case R.id.background_1:
                // This constant is also the default that onCreate applies when no color is stored.
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF065E54;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_2:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFFD90000;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_3:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFFD95A00;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_4:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFFFF6A00;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_5:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF945100;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_6:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFFE5E600;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            case R.id.background_7:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF797979;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_8:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF000000;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_9:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF00CCB4;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_10:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF006600;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_11:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF00B200;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_12:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF002A7F;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_13:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF0044CC;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_14:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF6A007F;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_15:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFF9500B2;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;

            case R.id.background_16:
                backgroundColor = BubbleChatWindow.chatBackgroundColor = 0xFFA60000;
                chatBackgroundDrawable.setColor(backgroundColor);
                prefs.edit().putInt("chatBackgroundColor", backgroundColor).apply();
                break;
            default:
                break;
        }
        // Closes the picker after every click, including ids that match no case.
        colorDialog.dismiss();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Writes a shared static state string on InterstitialGate; onPause writes the other value.
        InterstitialGate.openScreenState = "StrClosed";

        // Both dialogs are created only under conditions in onCreate, so either may be null here.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        if (overlayDialog != null) {
            overlayDialog.dismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        Log.d("MenuActivity", "onStart: ");
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw under the system bars. FLAG_LAYOUT_NO_LIMITS below further lets the
        // window extend past the screen decorations.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_menu);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // This handle is never read later in this method.
        SharedPreferences mySPr = getApplicationContext().getSharedPreferences("request_permissions", 0);

        try {
            // The permission dialog appears only until onResume has once seen overlay permission
            // granted and set "whatsabubble" to true. After that it never shows again, even if
            // permission is later revoked.
            if (!defaultPrefs.getBoolean("whatsabubble", false) && !Settings.canDrawOverlays(this)) {
                //showing dialog for asking for permission
                View dialogView = LayoutInflater.from(this).inflate(R.layout.msg_dialog, null);

                permissionDialog = new StyledDialog(this);

                permissionDialog.setContentView(dialogView);

                permissionDialog.setCanceledOnTouchOutside(false);
                // Not cancelable and not closed by outside touches, so the only way out is the
                // button's MenuClickListener with code 0.
                permissionDialog.setCancelable(false);

                Button issue_continue = (Button) dialogView.findViewById(R.id.issue_continue);
                issue_continue.setOnClickListener(new MenuClickListener(this, 0));

                permissionDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // showing overlay permission dialog if not enabled notifications
        if (!isOverlayServiceRunning() || (!isNotificationListenerEnabled() && Settings.canDrawOverlays(this))) {

            View dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null);

            overlayDialog = new StyledDialog(this);

            overlayDialog.setContentView(dialogView);
            overlayDialog.setCanceledOnTouchOutside(false);

            overlayDialog.setCancelable(false);

            Button ok_button = (Button) dialogView.findViewById(R.id.ok_button);
            ok_button.setOnClickListener(new MenuClickListener(this, 1));

            // Back-key presses on this dialog go to BackKeyListener rather than the default
            // cancel, which setCancelable(false) has blocked.
            overlayDialog.setOnKeyListener(new BackKeyListener(this));

            overlayDialog.show();
        }

        progressBar = findViewById(R.id.loading_bar);

        imageNameText = findViewById(R.id.selected_image);
        soundLabel = findViewById(R.id.sound_label);
        bubbleSizeText = findViewById(R.id.bubble_size_description);
        ImageView helpLink = findViewById(R.id.help_link);
        TextView question1 = findViewById(R.id.title_text);
        TextView answer1 = findViewById(R.id.answer1);
        TextView question2 = findViewById(R.id.question2);
        TextView answer2 = findViewById(R.id.answer2);
        TextView bubble_size_title = findViewById(R.id.bubble_size_title);
        // Looks up the same view a second time and assigns the same field again.
        bubbleSizeText = findViewById(R.id.bubble_size_description);
        toggleText = findViewById(R.id.toggle_bubbles_text);

        helpLink.setOnClickListener(new MenuClickListener(this, 2));

        if (isNotificationListenerEnabled()) {
            // Runs only when the listener is enabled, so the stored value is false here unless the
            // setting changes between the two calls.
            defaultPrefs.edit().putBoolean("bubbletriedfirsttime", !isNotificationListenerEnabled()).apply();
        }

        Log.i("MenuActivity", "onCreate: ");

        String password = defaultPrefs.getString("password", "");

        avenirTypeface = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");

        prefs = getSharedPreferences("tordatia.whatsbubble.SHARED_PREFERENCES", Context.MODE_PRIVATE);

        donateBanner = findViewById(R.id.donate_banner);

        chatBackgroundView = findViewById(R.id.chat_background_view);
        chatBackgroundView.setBackgroundResource(R.drawable.bkwallpaper);
        chatBackgroundDrawable = (GradientDrawable) chatBackgroundView.getBackground();
        // Falls back to the same constant as the first color case when nothing is stored. The
        // color is applied again further down.
        chatBackgroundDrawable.setColor(prefs.getInt("chatBackgroundColor", 0xFF065E54));

        titleText = findViewById(R.id.title_text);

        colorNameText = findViewById(R.id.color_name);

        chatColorButton = findViewById(R.id.chat_background_color_button);

        // -123456 works as a "nothing stored" marker, so a default color does not show its name.
        // If a stored color happened to equal the marker, it would be treated as unset.
        int storedChatColor = prefs.getInt("chatBackgroundColor", -123456);
        if (storedChatColor != -123456) {
            chatColorButton.setBackgroundColor(prefs.getInt("chatBackgroundColor", -123456));

            // getColorName can return null for a stored color that is not in its table.
            colorNameText.setText(getColorName(storedChatColor));
            colorNameText.setVisibility(View.VISIBLE);
        } else {
            colorNameText.setVisibility(View.GONE);
        }

        bgImageButton = findViewById(R.id.chat_background_image_button);

        // Index into R.array.description_array, defaulting to 2; the same index preselects the
        // size dialog. A stored value outside the array's range would throw here.
        int mBubbleSize = prefs.getInt("bubbleSize", 2);

        String[] text = getResources().getStringArray(R.array.description_array);

        bubbleSizeText.setText(text[mBubbleSize]);

        bgImageView = findViewById(R.id.image_view);
        String message = prefs.getString("whatsbubbleBgImageName", null);

        // A stored image name means a background image was chosen earlier, so the name, preview
        // and "Change" label appear. Without one, all three fall back to the "set" state.
        if (message == null) {
            imageNameText.setVisibility(View.GONE);
            bgImageButton.setText(getResources().getString(R.string.set_icon_btn));
            bgImageView.setVisibility(View.GONE);
        } else {
            imageNameText.setText(message);
            imageNameText.setVisibility(View.VISIBLE);
            bgImageButton.setText("Change");
            bgImageView.setVisibility(View.VISIBLE);
        }
        bgImageView.setOnClickListener(new MenuClickListener(this, 3));

        titleText.setTypeface(avenirTypeface);

        chatBackgroundDrawable.setColor(prefs.getInt("chatBackgroundColor", 0xFF065E54));

        bubbleEnabled = defaultPrefs.getBoolean("whatsbubblenable", false);

        // The label names the action a tap would take, so it reads "Disable" when bubbles are on.
        if (bubbleEnabled) {
            toggleText.setText("Disable");
        } else {
            toggleText.setText("Enable");
        }

        toggleText.setOnClickListener(new MenuClickListener(this, 4));

        darkModeSwitch = (SwitchMaterial) findViewById(R.id.switch_compat_dark_mode);
        darkModeEnabled = prefs.getBoolean("whatsbubbledarkmode", false);
        darkModeSwitch.setChecked(darkModeEnabled);
        darkModeSwitch.setOnClickListener(new MenuClickListener(this, 5));

        soundSwitch = (SwitchMaterial) findViewById(R.id.switch_compat);
        bubbleSoundEnabled = defaultPrefs.getBoolean("whatsbubblenablesound", false);

        // The sound label's visibility follows the stored sound flag, not the switch's later
        // state.
        if (bubbleSoundEnabled) {
            soundLabel.setVisibility(View.VISIBLE);
        } else {
            soundLabel.setVisibility(View.GONE);
        }

        soundSwitch.setChecked(bubbleSoundEnabled);
        soundSwitch.setOnClickListener(new MenuClickListener(this, 6));

        activityInstance = this;

        // A launch with action "changeBg" simulates a tap on the background-image button, so its
        // click handler runs as if the user had pressed it.
        if (Objects.equals(getIntent().getAction(), "changeBg")) {
            findViewById(R.id.chat_background_image_button).performClick();
        }
    }

    @Override
    public final void onResume() {
        Log.d("MenuActivity", "onResume: ");
        super.onResume();

        // Hides the banner once donation is recorded. Nothing here shows it again.
        if (prefs.getBoolean("hasDonated", false)) {
            donateBanner.setVisibility(View.GONE);
        }

        // Cancels the overlay dialog once either check passes, for example after the user returns
        // from granting access in system settings.
        if ((isOverlayServiceRunning() || isNotificationListenerEnabled())) {
            if (overlayDialog != null) {
                if (overlayDialog.isShowing()) {
                    overlayDialog.cancel();
                }
            }
        }

        // Marks overlay permission as granted at least once, which stops the onCreate permission
        // dialog on later launches.
        if (Settings.canDrawOverlays(this))
            defaultPrefs.edit().putBoolean("whatsabubble", true).apply();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Writes the state string that onDestroy overwrites with the closed value.
        InterstitialGate.openScreenState = "StrOpen";
    }

    /**
     * Scans running services for one whose class name equals MyNewNotifyingService.
     * Integer.MAX_VALUE asks for the list without a size cap.
     */
    public final boolean isOverlayServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (MyNewNotifyingService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void setMessagePreviewsClicked(View view) {
    }

    public void setBubbleSizeClicked(View view) {
        try {
            logEvent("clicked_set_bubble_size");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.set_bubble_size_title));
            // The stored index preselects the matching row; picks go to BubbleDialogClickListener
            // with mode 1. Any exception while building the dialog is swallowed and nothing shows.
            builder.setSingleChoiceItems(getResources().getStringArray(R.array.description_array), prefs.getInt("bubbleSize", 2), new BubbleDialogClickListener(this, 1));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    public void setBubbleOffset(View view) {
        logEvent("clicked_set_bubble_offset");
        // show() must come first: the dialog's views exist only after it is shown, so findViewById
        // on them below would otherwise return null.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.set_bubble_offset_title))
                .setView(R.layout.dialog_bubble_offset)
                .setPositiveButton("OK", new BubbleDialogClickListener(this, 0))
                .show();

        final SeekBar bar = (SeekBar) alertDialog.findViewById(R.id.bubble_offset_seekbar);
        final TextView percent = (TextView) alertDialog.findViewById(R.id.seekbar_percentage_text);
        // Stored as a fraction and shown in tenths. The default 0.2f gives progress 2 and "20%".
        // The int cast truncates, so 0.25f also gives 2 and "20%".
        int increment = (int) (prefs.getFloat("bubbleOffset", 0.2f) * 10);
        bar.setProgress(increment);
        percent.setText((10 * increment) + "%");

        // The listener keeps the percentage text in step while dragging. Saving happens in the OK
        // button's BubbleDialogClickListener.
        bar.setOnSeekBarChangeListener(new PercentProgressListener(percent));
    }

    public void setChatBackgroundColorClicked(View view) {

        try {
            logEvent("clicked_set_chat_background_color");
            // Also stores the dialog in colorDialog, which dialogChatColorSelected dismisses.
            AlertDialog dialog = this.colorDialog = new AlertDialog.Builder(this)
                    .setTitle("Choose Color")
                    .setView(View.inflate(this, R.layout.dialog_color_picker, null)).show();

            GridView grid = (GridView) dialog.findViewById(R.id.grid_view);
            ColorSwatchAdapter adapter = new ColorSwatchAdapter();
            // The adapter gets its context and colors through direct field assignment before it is
            // attached to the grid.
            adapter.context = getApplicationContext();
            adapter.colors = colorPalette;
            grid.setAdapter(adapter);
            // Item taps go to ItemClickListener with mode 1 and this same dialog.
            grid.setOnItemClickListener(new ItemClickListener(this, 1, dialog));
        } catch (Exception ignored) {
        }
    }

    /**
     * Instance array handed to the color grid adapter as it stands. Some values appear more than
     * once.
     */
    public final int[] colorPalette = new int[]{
            0xFF226CE0,
            0xFFEF5350,
            0xFFEC407A,
            0xFFAB47BC,
            0xFF3F51B5,
            0xFF2196F3,
            0xFF673AB7,
            0xFF263238,
            0xFF795548,
            0xFF0288D1,
            0xFF00897B,
            0xFF004D40,
            0xFF37474F,
            0xFF607D8B,
            0xFF00BCD4,
            0xFF424242,
            0xFF6200EA,
            0xFF4A148C,
            0xFF9E9E9E,
            0xFF795548,
            0xFFD32F2F,
            0xFF3D5AFE,
            0xFF455A64,
            0xFF1B5E20,
            0xFFFF6F00,
            0xFF673AB7,
            0xFF7B1FA2,
            0xFF00C853,
            0xFF039BE5,
            0xFFF50057,
            0xFFF44336,
            0xFF00897B,
            0xFFD50000,
            0xFF006064,
            0xFF212121,
            0xFF00BFA5
    };

    public void setChatBackgroundImageClicked(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // The chosen image arrives in onActivityResult under PICK_IMAGE, and only RESULT_OK is
        // handled there.
        startActivityForResult(photoPickerIntent, PICK_IMAGE);
    }

    public void setGroupBubbles(View view) {
        try {
            // A stored true stores false, turns grouping off in the service and clears the
            // existing bubbles. A stored false opens the choice dialog instead, and its two images
            // decide through GroupBubblesClickListener.
            groupBubblesEnabled = prefs.getBoolean("groupBubbles", true);
            if (groupBubblesEnabled) {
                logEvent("clicked_set_group_bubbles");
                MyNewNotifyingService.groupBubbles = false;
                BubbleChatWindow.clearBubbles(false);
                prefs.edit().putBoolean("groupBubbles", false).apply();
                Log.e("Flag:", groupBubblesEnabled + "");
            } else {
                Log.e("Flag:", groupBubblesEnabled + "");
                final Dialog dialog = new Dialog(this);
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View groupDialogView = layoutInflater.inflate(R.layout.v2_layout_dialog_group_bubble, null);
                ImageView image1 = groupDialogView.findViewById(R.id.dialog_v2_image1);
                ImageView image2 = groupDialogView.findViewById(R.id.dialog_v2_image2);
                dialog.setContentView(groupDialogView);
                dialog.show();
                image1.setOnClickListener(new GroupBubblesClickListener(this, dialog, 0));
                image2.setOnClickListener(new GroupBubblesClickListener(this, dialog, 1));
            }
        } catch (Exception ignored) {
        }
    }

    public void showDemoBubble(View view) {

        // demo Bubble will show when bubble option is disabled
        groupBubblesEnabled = defaultPrefs.getBoolean("whatsbubblenable", false);
        if (!groupBubblesEnabled) {

            Bitmap largeIconBitmap = BitmapFactory.decodeResource(activityInstance.getResources(),
                    R.mipmap.profile);
            Intent notificationIntent = new Intent(activityInstance, HomeActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The tap opens HomeActivity in a new task. FLAG_ONE_SHOT lets the intent fire once,
            // and FLAG_IMMUTABLE is required on newer Android versions.
            PendingIntent intent = PendingIntent.getActivity(activityInstance, 1002, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Action notificationAction = new NotificationCompat.Action(R.drawable.ic_mark_chat_unread, "Acme", intent);

            BubbleChatWindow chatWindow = new BubbleChatWindow(getApplicationContext());
            // The layout pass runs on the new window before the test message is added.
            chatWindow.relayoutBubbles();
            chatWindow.addMessage("11223344555544332211", "Test", "Hi", largeIconBitmap, intent, notificationAction, 1, true);
        } else {
            Toast.makeText(activityInstance, "Please disable the Bubble feature", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1245, a result without overlay permission shows a toast and closes this
        // screen.
        if (requestCode == 1245) {
            if (!Settings.canDrawOverlays(activityInstance)) {
                Toast.makeText(activityInstance, "Please give overlay Permission", Toast.LENGTH_LONG).show();
                finish();
            }
        }

        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {

            try {
                progressBar.setVisibility(View.GONE);
                imageNameText.setVisibility(View.GONE);
                bgImageView.setVisibility(View.GONE);

                // A Handler made here binds to the main thread's looper, so the worker task
                // holding it can post results back to the UI thread.
                Handler resultHandler = new Handler();

                // The image work runs off the main thread. The catch below covers only failures
                // while starting the thread, not errors inside the task.
                Runnable runnable = new ProfileImageTask(this, data, resultHandler, 4);
                Thread profileImageTask = new Thread(runnable);
                profileImageTask.start();
            } catch (Exception e) {
                // Resets the image controls to the "no image" state, matching onCreate when no
                // name is stored.
                imageNameText.setVisibility(View.GONE);
                bgImageView.setVisibility(View.GONE);
                bgImageButton.setText(getResources().getString(R.string.set_icon_btn));

                progressBar.setVisibility(View.GONE);
                Toast.makeText(MenuActivity.this, "Something went wrong! Please try again", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    public final boolean isNotificationListenerEnabled() {
        String pkgName = getPackageName();
        // The setting is a colon-separated list of flattened component names, e.g. "a/.X:b/.Y". It
        // is null or empty when no listener is enabled.
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (String name : names) {
                // Entries that cannot be parsed give null and are skipped. A match needs only the
                // package name, so any listener component of this app counts.
                final ComponentName cn = ComponentName.unflattenFromString(name);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap rotated about the origin and sized to the rotated bounds, so 90
        // degrees turns a 100x50 source into 50x100. The last argument turns on filtering.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public final void onBackPressed() {
        // CLEAR_TOP with NEW_TASK brings HomeActivity forward and removes activities above it in
        // its task before this screen finishes.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    /**
     * Needs MyApplication.mainAppContext to be set before the first call, since it is the Context
     * for the analytics instance.
     */
    public static void logEvent(String message) {
        Bundle bundle = new Bundle();
        // The message fills both parameters as well as the event name, so one string identifies
        // the event three ways.
        bundle.putString("item_name", message);
        bundle.putString("content_type", message);
        // The same event as analytics.EventLogger.logEvent(context, message, message).
        FirebaseAnalytics.getInstance(MyApplication.mainAppContext).logEvent(message, bundle);
    }

}
