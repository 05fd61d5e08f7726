/*
 * Drives the app by hand under Robolectric with a paused main looper and native drawing: run sets
 * up storage, a media entry, packages for the system's screens and the permission dialog and a
 * reply receiver, opens the launcher activity, then turns each stdin line into a command. Every
 * command goes through step, which runs it, calls settle to drain the looper and let manage apply
 * what the app asked of the system, and prints the shown windows. The host keeps its own activity
 * stack of Screen records, moving them through ActivityController in lifecycle order, plus the
 * services it started, bound listeners and notes waiting for the next print.
 */
package com.brivatra.tools;

import static android.content.Intent.*;
import static android.content.pm.PackageManager.*;
import static android.view.WindowManager.LayoutParams.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.view.*;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.*;
import app.status.DeviceStorage;
import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.*;
import org.junit.runner.notification.Failure;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * The device's part, to run the app by hand (README, "Start"); no test (surefire's names leave it out). Robolectric
 * makes the Application; this starts the launcher activity, then reads commands, one a line, and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppHost {
    /**
     * A is the action prefix. SYSTEM puts it before every word, so "CHOOSER" becomes
     * android.intent.action.CHOOSER, and the second replace strips it again from words that
     * already begin with "android.", such as the media capture actions; APP takes only plain
     * intent actions.
     */
    static final String LISTENER = "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", A = "android.intent.action.";
    /** The actions the system's own screens (chooser, pickers, camera, settings) take; `install` adds other apps. */
    static final String[] SYSTEM = (A + "CHOOSER VIEW SEND SEND_MULTIPLE SENDTO DIAL CALL PICK GET_CONTENT OPEN_DOCUMENT "
            + "OPEN_DOCUMENT_TREE CREATE_DOCUMENT ATTACH_DATA android.media.action.IMAGE_CAPTURE android.media.action.VIDEO_CAPTURE "
            + "android.settings.action.MANAGE_OVERLAY_PERMISSION android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS "
            + "android.settings.APPLICATION_DETAILS_SETTINGS android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION "
            + "android.settings.SETTINGS").replace(" ", " " + A).replace(A + "android.", "android.").split(" "),
            APP = (A + "MAIN VIEW SEND SEND_MULTIPLE SENDTO ATTACH_DATA").replace(" ", " " + A).split(" ");

    /** A screen of the stack: an activity of the app (c), or a screen of another app that an intent opened (c null). */
    static class Screen {
        /**
         * request below 0 means no result was asked for; from is the activity a result goes back
         * to.
         */
        ActivityController<? extends Activity> c; final Intent intent; final Activity from; final int request;
        /**
         * True between resume and pause, so pause is called only on a screen that is resumed.
         */
        boolean resumed;
        Screen(Intent intent, Activity from, int request) { this.intent = intent; this.from = from; this.request = request; }
    }

    /** A command that cannot be done on this screen: printed as an error, not as the app's crash. */
    static class No extends RuntimeException { No(String m) { super(m); } }

    final Application app = RuntimeEnvironment.getApplication();
    final PackageManager pm = app.getPackageManager();
    final List<Screen> stack = new ArrayList<>();
    final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /**
     * bound holds the class names of listener services already connected; seen holds notifications
     * already printed, so each is printed once.
     */
    final Set<Object> bound = new HashSet<>(), seen = new HashSet<>();
    /**
     * Lines gathered for the next print, which clears them.
     */
    final List<String> notes = new ArrayList<>();
    /**
     * Elapsed time at the start, against which alarm measures how far the clock has moved.
     */
    final long elapsedStart = SystemClock.elapsedRealtime();
    /**
     * toasts is the toast count at the last print; counter makes start ids and PendingIntent
     * request codes unique.
     */
    int toasts, counter;

    public static void main(String[] args) {
        // Runs the single test through JUnit so the session starts from a plain main; the exit
        // code is 1 if it failed.
        Result r = new JUnitCore().run(AppHost.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String dir = System.getProperty("host.storage");
        // host.storage, when set, moves external storage to that folder before
        // DeviceStorage.install reads it as its root.
        if (dir != null) ShadowEnvironment.setExternalStorageDirectory(new File(dir).getAbsoluteFile().toPath());
        DeviceStorage.install(); // the primary volume, the documents provider for tree uris, the media store's Downloads
        // Registers media info for the app's raw sound, 300 ms long with no preparation delay, so
        // the shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + com.brivatra.tools.R.raw.bubble_sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        // Registering these packages lets the system actions and the permission request resolve to
        // an outside screen; with checkActivities on, starting an intent nothing resolves throws
        // as on a device.
        install("system", SYSTEM, "system.Screen");
        install(pm.getPermissionControllerPackageName(), new String[]{ACTION_REQUEST_PERMISSIONS}, "Grant");
        shadowOf(app).checkActivities(true);
        // Takes the reply action of notifications posted by notify and records the RemoteInput
        // text under key "reply" as a note.
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                Bundle in = RemoteInput.getResultsFromIntent(intent);
                notes.add("reply to " + intent.getStringExtra("to") + ": " + (in == null ? null : in.get("reply")));
            }
        }, new IntentFilter("host.REPLY"), Context.RECEIVER_EXPORTED);
        System.out.println("storage: " + Environment.getExternalStorageDirectory() + "\nclock: " + new Date());
        Intent main = new Intent(ACTION_MAIN).addCategory(CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity of the app's own package matching MAIN and LAUNCHER is opened with
        // NEW_TASK, as a launcher does.
        ActivityInfo a = pm.queryIntentActivities(main, 0).get(0).activityInfo;
        step(() -> open(main.setClassName(a.packageName, a.name).addFlags(FLAG_ACTIVITY_NEW_TASK), -1));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines and lines starting with # are skipped, so a script can carry comments.
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            List<String> w = new ArrayList<>();
            // Words split on whitespace except inside double quotes, which are dropped: type name
            // "Ann Lee" gives [type, name, Ann Lee].
            for (Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line); m.find(); ) w.add(m.group(m.group(1) != null ? 1 : 2));
            step(() -> command(w));
        }
    }

    interface Step { void run() throws Exception; }

    /** Runs one command, lets the app settle and prints the screen; the session goes on after the app's crash. */
    void step(Step s) {
        try {
            s.run();
            // settle runs only after a command that succeeded; print runs either way, so the error
            // or crash note is shown.
            settle();
        } catch (No e) {
            notes.add("error: " + e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            notes.add("crash: " + t);
        }
        print();
    }

    void command(List<String> w) throws Exception {
        // a is the second word and rest joins the words from the third on; both are empty when the
        // line is shorter, e.g. "tap OK 2" gives a "OK" and rest "2".
        String c = w.get(0), a = w.size() > 1 ? w.get(1) : "", rest = String.join(" ", w.subList(Math.min(2, w.size()), w.size()));
        // Only the view commands look a view up; for tap a third word picks the n-th match, so
        // "tap Delete 2" takes the second view named Delete.
        View v = c.matches("tap|drag|check|type") ? find(a, c.equals("tap") && w.size() > 2 ? Integer.parseInt(rest) : 1) : null;
        Screen top = last();
        switch (c) {
            // A tap is a 50 ms press at the middle of the view, with no movement.
            case "tap": touch(v, 0.5f, 50, 0, 0); break;
            case "drag": touch(v, 0.5f, 50, Integer.parseInt(w.get(2)), Integer.parseInt(w.get(3))); break;
            case "check":
                AccessibilityNodeInfo info = v.createAccessibilityNodeInfo();
                if (!info.isCheckable()) throw new No(a + " is no checkbox or switch");
                // check only ever turns a control on: one already checked is left alone.
                if (!info.isChecked()) touch(v, 0.5f, 50, 0, 0);
                break;
            case "type":
                if (v instanceof SeekBar) { // a touch where the value is on the bar
                    SeekBar s = (SeekBar) v;
                    float width = s.getWidth() - s.getPaddingLeft() - s.getPaddingRight();
                    // The value maps onto the track between the paddings: width 200, padding 10 on
                    // each side, range 0 to 100 and value 25 give (10 + 180 * 0.25) / 200 = 0.275
                    // of the width.
                    touch(v, (s.getPaddingLeft() + width * (Float.parseFloat(rest) - s.getMin()) / (s.getMax() - s.getMin())) / s.getWidth(), 50, 0, 0);
                } else if (v instanceof EditText) {
                    // The field takes focus first, as a user's tap would give it; the text then
                    // replaces the content at once and the cursor goes to its end.
                    v.requestFocus();
                    ((EditText) v).setText(rest);
                    ((EditText) v).setSelection(rest.length());
                } else throw new No(a + " takes no text");
                break;
            case "back":
                // Another app's screen has no window to send keys to, so back just pops it and a
                // caller that asked for a result gets RESULT_CANCELED.
                if (top != null && top.c == null) { close(stack.size() - 1, false); break; } // leaves another app's screen
                for (View window : windows()) { // the back key, to the top window that takes keys
                    // Windows flagged not focusable never receive keys on a device, so the back
                    // key goes to the first one below them.
                    if ((params(window).flags & FLAG_NOT_FOCUSABLE) != 0) continue;
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                break;
            case "wait": // from one task or alarm to the next, letting background threads run now and then
                ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
                // Each pass moves the clock to the nearest of the wait's end, the looper's next
                // task and the next alarm, at least 1 ms: waiting 5000 with a task due in 200 and
                // an alarm in 1000 idles 200.
                for (long end = SystemClock.uptimeMillis() + Long.parseLong(a), now, i = 0; (now = SystemClock.uptimeMillis()) < end; i++) {
                    long next = looper.getNextScheduledTaskTime().toMillis();
                    idle(Math.max(1, Math.min(Math.min(end, next > now ? next : end) - now, alarm(false))));
                    // Real sleep only on every tenth pass keeps long waits quick while still
                    // giving other threads time.
                    if (i % 10 == 0) Thread.sleep(10);
                    // Activities, services and alarms are handled during the wait, not only once
                    // it ends.
                    manage();
                }
                break;
            case "shot": shot(new File(a)); break;
            case "notify": notify(a, w.get(2), String.join(" ", w.subList(3, w.size()))); break;
            case "pick": // the picker or camera on top answers RESULT_OK with the uri; the camera's photo is the uri's bytes
                if (top == null || top.c != null || top.request < 0) throw new No("no picker is open");
                // output is the EXTRA_OUTPUT a capture intent carries; when present the picked
                // uri's bytes are copied into it and the result has no data, otherwise the result
                // carries the uri with read, write and persistable grants.
                Uri uri = Uri.parse(a), output = top.intent.getParcelableExtra("output");
                if (output != null) {
                    try (InputStream in = app.getContentResolver().openInputStream(uri); OutputStream out = app.getContentResolver().openOutputStream(output)) {
                        in.transferTo(out);
                    }
                }
                close(stack.size() - 1, true, output != null ? null : new Intent().setData(uri)
                        .addFlags(FLAG_GRANT_READ_URI_PERMISSION | FLAG_GRANT_WRITE_URI_PERMISSION | FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
                break;
            case "install": install(a, APP, w.size() > 2 ? rest.split(" ") : new String[]{a + ".Main"}); break;
            case "grant": case "deny":
                // Short names get the android.permission. prefix, so CAMERA becomes
                // android.permission.CAMERA; names containing a dot are used as given.
                for (String p : w.subList(1, w.size())) permit(p.contains(".") ? p : "android.permission." + p, c.equals("grant"));
                // With the permission dialog on top, its answer reports every requested name with
                // its current state, so granting only some gives a mixed result.
                if (top != null && top.c == null && ACTION_REQUEST_PERMISSIONS.equals(top.intent.getAction())) { // the permission dialog answers
                    String[] names = top.intent.getStringArrayExtra(EXTRA_REQUEST_PERMISSIONS_NAMES);
                    int[] results = new int[names.length];
                    for (int i = 0; i < names.length; i++) results[i] = app.checkSelfPermission(names[i]);
                    close(stack.size() - 1, true, new Intent().putExtra(EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
                }
                break;
            case "boot": app.sendBroadcast(new Intent(ACTION_BOOT_COMPLETED)); break;
            default: throw new No("unknown command " + c);
        }
    }

    // ---- activities, services and alarms, run as the system runs them

    Screen last() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /**
     * null both for an empty stack and when another app's screen is on top.
     */
    Activity top() {
        Screen s = last();
        return s == null || s.c == null ? null : s.c.get();
    }

    /**
     * Moves the paused looper's clock on by ms, running every task that falls due on the way.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens what an intent resolves to: an activity of the app, or a screen of another app (pushed as outside the app). */
    void open(Intent intent, int request) throws Exception {
        // Taken before anything is pushed, so a later result goes to the activity that made this
        // start.
        Activity from = top();
        ResolveInfo r = pm.resolveActivity(intent, MATCH_DEFAULT_ONLY);
        // Only intents resolving into the app's own package become real activities; anything else
        // becomes a screen with no controller.
        boolean ours = r != null && r.activityInfo.packageName.equals(app.getPackageName());
        int flags = intent.getFlags();
        // CLEAR_TOP and REORDER_TO_FRONT look from the top down for an open instance of the same
        // activity class.
        for (int i = stack.size() - 1; ours && (flags & (FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0 && i >= 0; i--) {
            Screen s = stack.get(i), top = last();
            if (s.c == null || !s.c.get().getClass().getName().equals(r.activityInfo.name)) continue;
            // CLEAR_TOP closes every screen above the match; without single-top the match itself
            // closes too and a new instance is pushed after the loop, otherwise the match receives
            // the intent below.
            if ((flags & FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.size() > i + 1) close(stack.size() - 1, false);
                if ((flags & FLAG_ACTIVITY_SINGLE_TOP) == 0 && r.activityInfo.launchMode != ActivityInfo.LAUNCH_SINGLE_TOP) {
                    close(i, false);
                    break;
                }
            } else if (s != top) { // reordered to the front
                if (top.resumed) top.c.pause();
                // The match moves to the end of the stack, restarts and resumes with the new
                // intent, and the former top stops.
                stack.add(stack.remove(i));
                s.c.restart().newIntent(intent).resume().visible().topActivityResumed(true);
                s.resumed = true;
                if (top.c != null) top.c.stop();
                top.resumed = false;
                return;
            }
            // Reached for single-top under CLEAR_TOP, or REORDER_TO_FRONT on a match already on
            // top: the same instance is paused, given the intent and resumed.
            s.c.pause().newIntent(intent).resume();
            return;
        }
        // The screen below pauses before the new activity is set up and stops after it, the order
        // a device follows.
        Screen below = last(), s = new Screen(intent, from, request);
        if (below != null && below.resumed) below.c.pause();
        stack.add(s);
        if (ours) {
            // setup runs create, start, resume and visible; the copied intent names the resolved
            // class so the activity sees its own component.
            s.c = Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class),
                    new Intent(intent).setClassName(app, r.activityInfo.name)).setup();
            s.resumed = true;
        }
        if (below != null && below.c != null) below.c.stop();
        if (below != null) below.resumed = false;
    }

    /** Removes screen i; when it was on top, the one below comes back, with the result if it asked for one. */
    void close(int i, boolean ok, Intent... data) {
        Screen s = stack.remove(i), below = last();
        if (s.resumed) s.c.pause();
        // Only closing the top screen brings the one below back; closing a lower screen leaves the
        // top as it is.
        if (i == stack.size() && below != null && below.c != null) {
            below.c.restart();
            // A result goes back only if the closed screen was started for a result by exactly
            // this activity; an app screen's own setResult wins, while an outside screen answers
            // OK or CANCELED by ok, with data[0] as its intent.
            if (s.from == below.c.get() && s.request >= 0) {
                ShadowActivity done = s.c == null ? null : shadowOf(s.c.get());
                shadowOf(s.from).receiveResult(s.intent, done != null ? done.getResultCode() : ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        done != null ? done.getResultIntent() : data.length > 0 ? data[0] : null);
            }
            below.c.resume().visible().topActivityResumed(true);
            below.resumed = true;
        }
        // Stop and destroy come after the screen below has resumed, as on a device.
        if (s.c != null) s.c.stop().destroy();
    }

    /** Does what the app asked of the system: activities started or finished, services started or stopped, alarms due. */
    boolean manage() throws Exception {
        boolean changed = false;
        // Each start is put at the front, reversing the order the shadow hands them out in.
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, r);
        shadowOf(app).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult r : started) { open(r.intent, r.requestCode); changed = true; }
        // Finishing activities are closed from the top down, so a close never moves an index still
        // to be visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i < stack.size() && stack.get(i).c != null && stack.get(i).c.get().isFinishing()) { close(i, false); changed = true; }
        }
        // Each started service is created once and then gets onStartCommand with a fresh start id;
        // an intent resolving to no service of the app becomes a note.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) {
            ResolveInfo r = pm.resolveService(i, 0);
            if (r == null || !r.serviceInfo.packageName.equals(app.getPackageName())) notes.add("no such service: " + i);
            else service(r.serviceInfo.name, i).startCommand(0, ++counter);
        }
        // true when an alarm fired or anything changed, which makes settle keep going.
        return alarm(true) == 0 || changed;
    }

    /** The ms until the next alarm; with fire, fires the alarms due (then 0). The app reads the real wall clock, which `wait` does not move on: the time waited is added. */
    long alarm(boolean fire) {
        // wall is the real clock plus the time the session has moved on: after "wait 60000", an
        // RTC alarm set for the real start time plus 60 s counts as due.
        long now = SystemClock.elapsedRealtime(), wall = System.currentTimeMillis() + now - elapsedStart, in = Long.MAX_VALUE;
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            // RTC alarms are measured against wall, the elapsed kinds against elapsedRealtime.
            long due = a.getTriggerAtMs() - (a.getType() == AlarmManager.RTC || a.getType() == AlarmManager.RTC_WAKEUP ? wall : now);
            // Without fire, every alarm only shapes the returned delay, and one already past due
            // counts as 0.
            if (due > 0 || !fire) in = Math.min(in, Math.max(due, 0));
            else {
                // A fired alarm is noted with its intent, or its tag when it has no PendingIntent.
                notes.add("alarm: " + (a.operation != null ? describe(shadowOf(a.operation).getSavedIntent(), "") : a.getTag()));
                shadowOf(alarms).fireAlarm(a);
                in = 0;
            }
        }
        return in;
    }

    /**
     * Services are kept by class name, so later starts and binds reuse the created instance; the
     * first creation also updates the running list.
     */
    ServiceController<? extends Service> service(String name, Intent intent) throws Exception {
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            services.put(name, c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            notes.add("service running: " + name);
            running();
        }
        return c;
    }

    /** What ActivityManager.getRunningServices answers. */
    void running() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String n : services.keySet()) {
            ActivityManager.RunningServiceInfo r = new ActivityManager.RunningServiceInfo();
            r.service = new ComponentName(app, n);
            r.started = true;
            r.uid = Process.myUid();
            list.add(r);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(list);
    }

    /** Runs the main looper's due work; while more is due within half a second, moves the clock on, up to a second. */
    void settle() throws Exception {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long start = SystemClock.uptimeMillis();
        // Ends after three quiet passes in a row or 500 passes in all; any work done resets the
        // quiet count.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            looper.idle();
            if (manage()) { quiet = 0; continue; }
            // While drawing asks for more, 16 ms frames run until a second of clock time has
            // passed since settle began.
            if (frame() && SystemClock.uptimeMillis() - start < 1000) { idle(16); quiet = 0; continue; }
            long now = SystemClock.uptimeMillis(), next = looper.getNextScheduledTaskTime().toMillis();
            // A task due within 500 ms and inside that second is run by moving the clock to it;
            // later ones wait for a wait command.
            if (next > now && next - now <= 500 && next - start <= 1000) {
                idle(next - now);
                quiet = 0;
            } else {
                Thread.sleep(20); // background threads may still post to the main looper
                quiet++;
            }
        }
    }

    /**
     * Made on first use at the display's size and reused by every frame.
     */
    Bitmap frame;

    /** Draws the windows as the device's next frame, which moves on animations driven by drawing (a drawer's slide); true if one asks for another. */
    boolean frame() {
        if (frame == null) {
            DisplayMetrics d = app.getResources().getDisplayMetrics();
            frame = Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888);
        }
        boolean more = false;
        for (View w : windows()) {
            // Each window is drawn onto the same bitmap; only isDirty feeds the result, and shot
            // draws into its own bitmap.
            w.draw(new Canvas(frame));
            more |= w.isDirty();
        }
        return more;
    }

    // ---- the system's other parts: permissions, packages, notifications

    void permit(String p, boolean on) throws Exception {
        // Overlay permission is a settings switch rather than a runtime grant, so it is set on the
        // settings shadow too.
        if (p.equals("android.permission.SYSTEM_ALERT_WINDOW")) ShadowSettings.setCanDrawOverlays(on);
        if (p.equals(LISTENER)) { // notification access, as in Settings: the system binds the listener
            ServiceInfo s = listener();
            ComponentName cn = new ComponentName(s.packageName, s.name);
            // The secure setting holds only this listener's component, or is empty when access is
            // off.
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", on ? cn.flattenToString() : "");
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(cn, on);
            // bound.add is false for a listener already bound, so a second grant does not connect
            // it again.
            if (on && bound.add(s.name)) {
                ServiceController<? extends Service> c = service(s.name, new Intent(NotificationListenerService.SERVICE_INTERFACE).setComponent(cn));
                c.bind();
                ((NotificationListenerService) c.get()).onListenerConnected();
            } else if (!on) bound.remove(s.name);
        }
        // Every permission, special or not, is also granted or denied on the application shadow.
        if (on) shadowOf(app).grantPermissions(p); else shadowOf(app).denyPermissions(p);
    }

    /** The manifest's service that only the system may bind: the notification listener. */
    ServiceInfo listener() throws Exception {
        ServiceInfo[] all = pm.getPackageInfo(app.getPackageName(), GET_SERVICES).services;
        // The first service guarded by the listener permission is returned; a manifest with no
        // services yields an empty array.
        for (ServiceInfo s : all == null ? new ServiceInfo[0] : all) if (LISTENER.equals(s.permission)) return s;
        throw new No("the manifest has no notification listener");
    }

    /** Posts another app's message notification, with a reply action as WhatsApp's, to the listener once access is on. */
    void notify(String pkg, String title, String text) throws Exception {
        ServiceInfo s = listener();
        // Posting needs a connected listener, so with access off this is reported as an error, not
        // a crash.
        if (!bound.contains(s.name)) throw new No("notification access is off (grant " + LISTENER + ")");
        Intent launch = pm.getLaunchIntentForPackage(pkg);
        // counter gives each reply PendingIntent its own request code, and the content intent
        // reuses it; the reply intent carries the title as "to" for the receiver set up in run.
        PendingIntent reply = PendingIntent.getBroadcast(app, ++counter,
                new Intent("host.REPLY").setPackage(app.getPackageName()).putExtra("to", title), PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(null, "Reply", reply)
                .addRemoteInput(new RemoteInput.Builder("reply").setLabel("Reply").build()).build();
        // The action goes on the notification and on its wearable extender; the posted entry uses
        // the sending package, counter as its id and a uid other than the app's own.
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(title).setContentText(text).setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(app, counter,
                        launch != null ? launch : new Intent(ACTION_MAIN).setPackage(pkg), PendingIntent.FLAG_IMMUTABLE))
                .addAction(action).extend(new Notification.WearableExtender().addAction(action)).build();
        ((NotificationListenerService) services.get(s.name).get()).onNotificationPosted(
                new StatusBarNotification(pkg, pkg, counter, null, Process.myUid() + 1, 0, n, Process.myUserHandle(), null, System.currentTimeMillis()),
                new NotificationListenerService.RankingMap(new NotificationListenerService.Ranking[0]));
    }

    /** Installs a package whose activities take these actions, with or without data. */
    void install(String pkg, String[] actions, String... activities) throws Exception {
        // Each activity gets four filters: odd i adds the data schemes and i of 2 or more adds any
        // MIME type, so intents with no data, a uri, a type or both all resolve.
        for (String name : activities) {
            ComponentName cn = new ComponentName(pkg, name);
            shadowOf(pm).addActivityIfNotPresent(cn);
            for (int i = 0; i < 4; i++) {
                IntentFilter f = new IntentFilter();
                for (String action : actions) f.addAction(action);
                for (String category : new String[]{CATEGORY_DEFAULT, CATEGORY_LAUNCHER, CATEGORY_BROWSABLE, CATEGORY_OPENABLE}) f.addCategory(category);
                for (String scheme : "http https content file package tel mailto market whatsapp".split(" ")) if (i % 2 == 1) f.addDataScheme(scheme);
                if (i >= 2) f.addDataType("*/*");
                shadowOf(pm).addIntentFilterForActivity(cn, f);
            }
        }
    }

    // ---- windows, views and touches

    static WindowManager.LayoutParams params(View window) { return (WindowManager.LayoutParams) window.getLayoutParams(); }

    /** The windows on the screen, top first: those of no activity (overlays) and those of the activity on top. */
    List<View> windows() {
        // Windows come in the order added and each goes to the front, so newer windows come first;
        // the stable sort by layer keeps that order within a layer.
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), shown = new ArrayList<>();
        IBinder token = top() == null ? null : top().getActivityToken();
        for (View w : all) {
            IBinder owner = owner(w, all);
            // Only visible windows with no activity token, or owned by the top activity, count;
            // other activities' windows are left out.
            if (w.getVisibility() == View.VISIBLE && (owner == null || owner == token)) shown.add(0, w);
        }
        shown.sort((a, b) -> layer(b) - layer(a));
        return shown;
    }

    /** Windows stack by kind (an activity's below its dialogs, then panels, then system windows), then as added. */
    static int layer(View w) {
        int type = params(w).type;
        // An activity's base window is 0, a dialog 1, a panel or popup 2 and a system window 3;
        // higher layers sort first.
        return type == TYPE_BASE_APPLICATION ? 0 : type <= LAST_APPLICATION_WINDOW ? 1 : type <= LAST_SUB_WINDOW ? 2 : 3;
    }

    static IBinder owner(View w, List<View> all) {
        IBinder t = params(w).token;
        // A sub-window carries its parent window's token, so the walk climbs to the parent and
        // ends at an activity token or null.
        for (View o : all) if (o != w && t != null && o.getWindowToken() == t) return owner(o, all);
        return t;
    }

    /** The n-th shown view with that id name (else with that text), from the top window down to the first modal one. */
    View find(String name, int n) {
        for (View w : windows()) {
            // Windows that take no touches are not searched; ids are tried first, and text only
            // when fewer than n views have the id.
            for (int byText = 0; byText < 2 && (params(w).flags & FLAG_NOT_TOUCHABLE) == 0; byText++) {
                List<View> found = new ArrayList<>();
                collect(w, name, byText == 1, found);
                if (found.size() >= n) return found.get(n - 1);
            }
            // The search stops after the first modal window, since touches do not pass it; a
            // window not focusable or not touch modal lets it go on below.
            if ((params(w).flags & (FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL)) == 0) break;
        }
        throw new No("no view " + name + (n > 1 ? " " + n : "") + " on the screen");
    }

    static void collect(View v, String name, boolean byText, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        // String.valueOf turns a missing text into "null", so a view without text matches only the
        // name "null".
        if (name.equals(byText ? String.valueOf(text(v)) : id(v))) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, byText, found);
    }

    /** A finger on the view at (fx of its width, half its height), held `hold` ms, moved by (dx, dy), then lifted. */
    void touch(View v, float fx, long hold, int dx, int dy) {
        // Scrolling parents bring the view fully onto the screen first, and the idle lets that
        // scroll settle.
        if (v.getWidth() > 0) v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        // A view with no size or no visible part cannot be hit by a touch, so it is clicked
        // directly and a note says so.
        if (v.getWidth() == 0 || !v.getGlobalVisibleRect(new Rect())) {
            notes.add("(" + id(v) + " is not on the screen: clicked directly)");
            v.performClick();
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // x lies fx across the view and y at its vertical middle, in window coordinates, since
        // events go to the root view.
        float x = at[0] + v.getWidth() * fx, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        motion(v.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        // A drag moves in ten steps 16 ms apart: dx 100 places the moves at 10, 20 and so on up to
        // 100 px from the start.
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            idle(16);
            motion(v.getRootView(), down, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f);
        }
        // The hold before lifting decides between a tap and a long press; 50 ms stays a tap.
        idle(hold);
        motion(v.getRootView(), down, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    static void motion(View root, long down, int action, float x, float y) {
        // Every event of one touch shares down as its down time, which is how views group them
        // into one gesture.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    static String id(View v) {
        try {
            // Ids with a zero top byte are generated rather than resources and get no name; a
            // failed name lookup also gives null.
            return v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    static CharSequence text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
        // An empty text falls back to the content description, so icon buttons can be found and
        // listed by it.
        if ((t == null || t.length() == 0) && v.getContentDescription() != null) t = v.getContentDescription();
        return t == null || t.length() == 0 ? null : t;
    }

    /** The screen: its windows, top first, in full down to the first that is no overlay; then toasts, notifications and notes. */
    void print() {
        StringBuilder b = new StringBuilder();
        Screen s = last();
        if (s == null) b.append("== no activity: the app is closed\n");
        else if (s.c == null) {
            ResolveInfo r = pm.resolveActivity(s.intent, MATCH_DEFAULT_ONLY);
            b.append("== outside the app, in ").append(r == null ? "?" : r.activityInfo.packageName).append(": ").append(describe(s.intent, "")).append('\n');
        }
        // full stays true through system windows on top, so everything down to and including the
        // first app window is printed in full and windows below it get only a heading.
        boolean full = true;
        for (View w : windows()) {
            int type = params(w).type;
            StringBuilder views = new StringBuilder();
            Set<String> off = new LinkedHashSet<>();
            // Only a laid-out window, one with a width, has its views tested for being on the
            // screen.
            if (full) list(w, views, off, w.getWidth() > 0);
            if (!off.isEmpty()) views.append("  (off the screen: ").append(String.join(", ", off)).append(")\n");
            // While printing in full, a non-activity window with nothing to list is skipped.
            if (full && views.length() == 0 && type != TYPE_BASE_APPLICATION) continue; // an empty overlay
            b.append("== ").append(type == TYPE_BASE_APPLICATION ? "activity " + top().getClass().getName() : type <= LAST_APPLICATION_WINDOW ? "dialog"
                    : type <= LAST_SUB_WINDOW ? "popup" : type == TYPE_APPLICATION_OVERLAY ? "overlay" : "window " + type).append(full ? "\n" : " (under it)\n").append(views);
            full &= type >= FIRST_SYSTEM_WINDOW;
        }
        // Only a toast newer than the last print is shown, and of several only the latest.
        if (ShadowToast.shownToastCount() > toasts) b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toasts = ShadowToast.shownToastCount();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (seen.add(n)) b.append("notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" | ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        for (String n : notes) b.append(n).append('\n');
        notes.clear();
        System.out.print(b);
        System.out.flush();
    }

    /** A line for each shown view that has a text, or an id and is no plain layout: #id Class "text" [state]. */
    static void list(View v, StringBuilder b, Set<String> off, boolean laidOut) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = id(v);
        CharSequence t = text(v);
        // Listed are views with a text, and views with a resource id that are either no layout or
        // clickable.
        if (t != null || id != null && (!(v instanceof ViewGroup) || v.isClickable())) {
            AccessibilityNodeInfo info = v.createAccessibilityNodeInfo();
            // In a laid-out window, a view scrolled or clipped off the screen shows only its id in
            // the off list.
            if (laidOut && !v.getGlobalVisibleRect(new Rect())) {
                if (id != null) off.add(id);
            } else {
                b.append("  ").append(id == null ? "" : "#" + id + " ").append(v.getClass().getSimpleName());
                if (t != null) b.append(" \"").append(t.toString().replace("\n", "\\n")).append('"');
                if (v instanceof EditText && t == null && ((EditText) v).getHint() != null) b.append(" hint \"").append(((EditText) v).getHint()).append('"');
                if (info.isCheckable()) b.append(info.isChecked() ? " [x]" : " [ ]");
                if (v instanceof ProgressBar) b.append(" ").append(((ProgressBar) v).getProgress()).append('/').append(((ProgressBar) v).getMax());
                b.append(v.isEnabled() ? "\n" : " (disabled)\n");
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) list(((ViewGroup) v).getChildAt(i), b, off, laidOut);
    }

    static String describe(Intent i, String indent) {
        // Data and extras go one per line, nested intents recursively with a deeper indent, and
        // object arrays in full.
        StringBuilder b = new StringBuilder(i.toString());
        if (i.getData() != null) b.append('\n').append(indent).append("  data = ").append(i.getDataString());
        Bundle x = i.getExtras();
        for (String k : x == null ? Collections.<String>emptySet() : x.keySet()) {
            Object v = x.get(k);
            b.append('\n').append(indent).append("  ").append(k).append(" = ").append(v instanceof Intent ? describe((Intent) v, indent + "  ")
                    : v instanceof Object[] ? Arrays.deepToString((Object[]) v) : v);
        }
        return b.toString();
    }

    /** Draws the windows on the screen, bottom first, into a PNG the size of the screen (dimmed behind dialogs). */
    void shot(File file) throws Exception {
        DisplayMetrics d = app.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(d.widthPixels, d.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        List<View> shown = windows();
        // Drawn bottom first so upper windows cover lower ones; a window that dims behind it
        // darkens everything drawn so far by its dimAmount, e.g. 0.6 gives alpha 153.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View w = shown.get(i);
            if ((params(w).flags & FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params(w).dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        notes.add("shot: " + file.getAbsolutePath() + " (" + d.widthPixels + "x" + d.heightPixels + ")");
    }
}
