package app.signal;

import actions.Action;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import api.PatternProvider;
import api.ResultReceiver;

import cache.PatternCache;

import client.ForwardingListener;
import client.ResultListener;
import client.TaskHolder;

import collection.ArrayMap;

import com.google.android.gms.internal.ads.IC;
import com.google.android.gms.internal.ads.Oo;
import com.google.android.gms.internal.ads.t8;
import com.google.android.gms.internal.measurement.N1_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.brivatra.tools.statussaver.PagerPreviewActivity;
import com.vanniktech.emoji.EmojiEditText;

import common.Result;

import config.Settings;

import crash.BreadcrumbEvent;
import crash.BreadcrumbLogger;
import crash.EventReceiver;
import crash.SessionInfo;

import data.DataHolder;

import documents.DocumentFile;

import enums.LevelIndex;

import events.EventLogger;

import files.FileUtils;

import graphics.InsetsType;

import hooks.Hook;

import input.CommitContentListener;
import input.ContentInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import app.analytics2.EventForwarder;

import logs.Logger;

import media.MediaItem;

import metrics.AnalyticsHost;
import metrics.AnalyticsSink;
import metrics.Level;
import metrics.LevelFactory;
import metrics.LevelMap;
import metrics.ResponseSink;

import navigation.InsetsFrameLayout;
import navigation.NavigationPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import query.SignalCollector;

import runtime.AdsRuntime;

import sheet.BottomSheetDialog;
import sheet.InsetsCallback;

import sinks.BreadcrumbSink;

import sources.AdCallback;

import app.status.DeleteClickListener2;

import tasks.Continuation;
import tasks.FailureListener;
import tasks.ResolveRequest;
import tasks.Task;

import threads.TaggedThread;

import app.events.ActionClickListener;
import app.events.TouchDetector;

import view.InsetsState;
import view.OnApplyWindowInsetsListener;
import view.ViewCompat;
import view.WindowInsetsCompat;

// Shared callback; "kind" selects which behaviour the multi-purpose methods run.
public final class TaggedDispatcher implements UrlLoader, IC, ResultListener, PatternProvider, ForwardingListener, AnalyticsSink, OnApplyWindowInsetsListener, AdCallback, Hook, Continuation, FailureListener, Action, BreadcrumbSink, CommitContentListener {
    /**
     * Fixed at construction. It picks the branch in b, moveOrSave, queryMap and
     * onApplyWindowInsets, and value must be the type that branch casts to.
     */
    public final int kind;
    public Object value;
    
    /**
     * The second argument is ignored, so value stays null until b (kind 1) or setReceiver fills
     * it.
     */
    public TaggedDispatcher(final int kind, final int unused) {
        this.kind = kind;
    }
    
    public TaggedDispatcher(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }
    
    public TaggedDispatcher(final DataHolder value) {
        this.kind = 19;
        this.value = value;
    }
    
    /**
     * getPattern expects this PatternCache in value.
     */
    public TaggedDispatcher(final int capacity) {
        this.kind = 28;
        this.value = new PatternCache(capacity, 1);
    }
    
    /**
     * Builds {"name": s, "parameters": {bundle entries}}. For example, "open" with id=7 gives
     * {"name":"open","parameters":{"id":7}}. An empty bundle gives empty parameters, and a value
     * JSONObject rejects, such as a NaN double, throws JSONException.
     */
    public static String toJsonEvent(final String s, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject jsonObject2 = new JSONObject();
        final Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            final String s2 = iterator.next();
            jsonObject2.put(s2, bundle.get(s2));
        }
        jsonObject.put("name", (Object)s);
        jsonObject.put("parameters", (Object)jsonObject2);
        return jsonObject.toString();
    }
    
    /**
     * Only a one-character string goes through LevelFactory.fromCode. Null, "" and longer strings
     * such as "ab" give Level.UNINITIALIZED, and the result always has kind 10.
     */
    public static TaggedDispatcher fromString(final String s) {
        Level uninitialized;
        if (TextUtils.isEmpty((CharSequence)s) || s.length() > 1) {
            uninitialized = Level.UNINITIALIZED;
        }
        else {
            uninitialized = LevelFactory.fromCode(s.charAt(0));
        }
        return new TaggedDispatcher(10, uninitialized);
    }
    
    @Override
    public final void handleResult(final Result result) {
        // Status 0 resubmits through the holder with its current query map. Any other status goes
        // to the holder's forwarder, and is dropped when none is set.
        if (result.status == 0) {
            final TaskHolder taskHolder = (TaskHolder)this.value;
            taskHolder.submit(null, taskHolder.queryMap());
            return;
        }
        final ForwardingListener forwarder = ((TaskHolder)this.value).forwarder;
        if (forwarder != null) {
            forwarder.forwardResult(result);
        }
    }
    
    @Override
    public final void b(final Object result) {
        switch (this.kind) {
            default: {
                BubbleItem.logInfo("Initialized webview successfully for SDKCore.");
                // This is the same setting that gates retries in t. With it off, initialized stays
                // false and no success event is sent.
                if ((boolean)Settings.INSTANCE.values.get(t8.I8)) {
                    final Oo webView = ((SignalCollector)this.value).webView;
                    final Pair[] array = new Pair[5];
                    array[0] = new Pair("se", "query_g");
                    array[1] = new Pair("ad_format", "BANNER");
                    array[2] = new Pair("rtype", Integer.toString(6));
                    array[3] = new Pair("scar", "true");
                    final SignalCollector signalCollector = (SignalCollector)this.value;
                    // This is the counter that t advances on each failure check.
                    array[4] = new Pair("sgi_rn", Integer.toString(signalCollector.retryCount.get()));
                    EventLogger.logEvent(webView, "sgs", array);
                    ((SignalCollector)this.value).initialized.set(true);
                }
                return;
            }
            case 1: {
                // For kind 1, queryMap returns this stored object.
                this.value = result;
                return;
            }
        }
    }
    
    @Override
    public final void forwardResult(final Result result) {
        ((ResultReceiver)this.value).forwardResult(result);
    }
    
    @Override
    public final void deliverResponse(final String tag, final int status, final Throwable error, final byte[] body, final Map headers) {
        ((ResponseSink)this.value).respond(tag, status, error, body, headers);
    }
    
    @Override
    public final void setReceiver(final EventReceiver value) {
        // logBreadcrumb reads this receiver. Setting null stops breadcrumb logging.
        this.value = value;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    @Override
    public final void moveOrSave() {
        switch (this.kind) {
            default: {
                if (!((DeleteClickListener2)this.value).host.selected.isEmpty()) {
                    final ArrayList<MediaItem> list = new ArrayList<>();
                    final Iterator iterator = ((DeleteClickListener2)this.value).host.selected.iterator();
                    // -1 before any file, 0 after a failed file, 1 after a saved one
                    int status = -1;
                    while (iterator.hasNext()) {
                        int nextStatus = 0;
                        final MediaItem mediaItem = (MediaItem)iterator.next();
                        // From API 30 the path is parsed as a Uri and named through DocumentFile.
                        // Older versions treat it as a file path and copy it with
                        // FileUtils.saveFile.
                        if (Build.VERSION.SDK_INT >= 30) {
                            final String path = mediaItem.path;
                            final String name = DocumentFile.fromSingleUri(((DeleteClickListener2)this.value).host.context, Uri.parse(path)).getName();
                            // An unresolvable name throws NullPointerException, which the
                            // IOException handler below does not catch.
                            Objects.requireNonNull(name);
                            try {
                                // The extension is everything after the last dot, so "a/b.mp4"
                                // gives "mp4". A path with no dot passes the whole path.
                                final String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));
                                // Videos are recognised by the extension at the end of the path. A
                                // file already present under Downloads/SampleApp/Videos is not
                                // written again.
                                if (!FileUtils.findMatch(path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb\\.|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                                    if (!new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "SampleApp/Videos/" + name).exists()) {
                                        PagerPreviewActivity.saveVideo(((DeleteClickListener2)this.value).host.context, Uri.parse(path), mimeTypeFromExtension, name);
                                    }
                                }
                                else if (!FileUtils.findMatch(path, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty() && !new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "SampleApp/Images/" + name).exists()) {
                                    // The image is decoded to a full Bitmap before saving. A
                                    // decode IOException marks the item as failed.
                                    final Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(((DeleteClickListener2)this.value).host.context.getContentResolver(), Uri.parse(path)));
                                    final Context context = ((DeleteClickListener2)this.value).host.context;
                                    final String imageName = DocumentFile.fromSingleUri(((DeleteClickListener2)this.value).host.context, Uri.parse(path)).getName();
                                    Objects.requireNonNull(imageName);
                                    PagerPreviewActivity.saveImage(context, bitmap, mimeTypeFromExtension, imageName);
                                }
                                // Files that were saved, files already present and paths matching
                                // neither list all reach this point and count as saved.
                                list.add(mediaItem);
                                if (status == 0) {
                                    return;
                                }
                                nextStatus = 1;
                            }
                            catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        else if (new File(mediaItem.path).exists() && FileUtils.saveFile(((DeleteClickListener2)this.value).host.hostContext(), mediaItem.path)) {
                            list.add(mediaItem);
                            if (status == 0) {
                                return;
                            }
                            status = 1;
                            continue;
                        }
                        status = nextStatus;
                    }
                    ((DeleteClickListener2)this.value).host.selected.clear();
                    for (final MediaItem mediaItem2 : list) {
                        final ArrayList flags = ((DeleteClickListener2)this.value).host.flags;
                        mediaItem2.saved = false;
                        flags.contains(Boolean.FALSE);
                    }
                    ((DeleteClickListener2)this.value).host.adapter.notifyDataSetChanged();
                    // This is 0 when some item failed and no success followed it, and 1 when every
                    // item succeeded.
                    if (status == 0) {
                        Toast.makeText((Context)((DeleteClickListener2)this.value).host.activity(), (CharSequence)"Couldn't Saved Some Files", 0).show();
                    }
                    else if (status == 1) {
                        Toast.makeText((Context)((DeleteClickListener2)this.value).host.hostContext(), (CharSequence)"All Status Are Saved Successfully", 0).show();
                    }
                    ((DeleteClickListener2)this.value).host.saveBar.setVisibility(8);
                    break;
                }
                break;
            }
            case 24: {
                if (((PagerPreviewActivity)((ActionClickListener)this.value).target).items.size() > 0) {
                    try {
                        ((PagerPreviewActivity)((ActionClickListener)this.value).target).moveFile(((PagerPreviewActivity)((ActionClickListener)this.value).target).destination, ((MediaItem)((PagerPreviewActivity)((ActionClickListener)this.value).target).items.get(((PagerPreviewActivity)((ActionClickListener)this.value).target).pager.getCurrentItem())).path);
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        Toast.makeText((Context)((PagerPreviewActivity)((ActionClickListener)this.value).target), (CharSequence)"Sorry we can't move file.try with other file.", 1).show();
                    }
                }
                else {
                    ((PagerPreviewActivity)((ActionClickListener)this.value).target).finish();
                }
                break;
            }
        }
    }
    
    @Override
    public final boolean onContentCommitted(final TouchDetector touchDetector, final int flags, final Bundle bundle) {
        // When bit 0x1 of flags is set, permission is requested first. A failure returns false,
        // reporting the content as not accepted.
        if ((flags & 0x1) != 0x0) {
            try {
                ((ContentInfo)touchDetector.info).requestPermission();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        // Only the first MIME type is read, so the description must list at least one.
        Log.i(TaggedDispatcher.class.getSimpleName(), "onCommitContent: inputcontentinfo = " + ((ContentInfo)touchDetector.info).getDescription().getMimeType(0));
        final EmojiEditText emojiEditText = (EmojiEditText)this.value;
        final int editTextFlag = EmojiEditText.E;
        emojiEditText.getClass();
        return true;
    }
    
    @Override
    public final void logBreadcrumb(final String s, final Bundle bundle) {
        final EventReceiver eventReceiver = (EventReceiver)this.value;
        if (eventReceiver != null) {
            try {
                // The breadcrumb text is "$A$:" followed by the JSON from toJsonEvent.
                final String s2 = "$A$:" + toJsonEvent(s, bundle);
                final SessionInfo session = eventReceiver.session;
                session.getClass();
                // This is milliseconds since the session started; a start of 1000 and a now of
                // 4500 give 3500.
                final long elapsed = System.currentTimeMillis() - session.startTime;
                final BreadcrumbLogger logger = session.logger;
                logger.getClass();
                final BreadcrumbEvent submit = new BreadcrumbEvent(logger, elapsed, s2);
                logger.queue.push(submit);
            }
            catch (JSONException ex) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }
    }
    
    @Override
    public final boolean startTask(final String s) {
        // Always returns true, without waiting for the thread.
        new TaggedThread(2, s).start();
        return true;
    }
    
    @Override
    public final Task completeWithTrue(final Object o) {
        return com.bumptech.glide.d_2.x(Boolean.TRUE);
    }
    
    /**
     * Lookup and insert take the lock separately, so two threads may compile the same pattern;
     * either result is equivalent. An invalid regex throws PatternSyntaxException and nothing is
     * cached.
     */
    public final Pattern getPattern(final String s) {
        final PatternCache patternCache = (PatternCache)this.value;
        Object cached;
        synchronized (patternCache) {
            cached = patternCache.map.get(s);
        }
        Pattern pattern = (Pattern)cached;
        if (pattern == null) {
            pattern = Pattern.compile(s);
            final PatternCache patternCache2 = (PatternCache)this.value;
            synchronized (patternCache2) {
                patternCache2.map.put(s, pattern);
            }
        }
        return pattern;
    }
    
    @Override
    public final Object resolve(final ResolveRequest resolveRequest) {
        return null;
    }
    
    /**
     * A forwarder equal to one already listed is refused with a warning. The check and the add
     * share the lock, so each forwarder is kept once.
     */
    public final void addEventListener(final EventForwarder forwarder) {
        final h0_2 measurement = (h0_2)this.value;
        measurement.getClass();
        final ArrayList listeners = measurement.e;
        final f0_2 listener;
        synchronized (listeners) {
            for (int i = 0; i < measurement.e.size(); ++i) {
                if (forwarder.equals(((Pair)measurement.e.get(i)).first)) {
                    Log.w(measurement.a, "OnEventListener already registered.");
                    return;
                }
            }
            listener = new f0_2(forwarder);
            measurement.e.add(new Pair((Object)forwarder, (Object)listener));
        }
        // Registration runs outside the lock. When field i is set it is tried directly; if i is
        // null or one of the listed exceptions is thrown, the work is scheduled through f.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(listener);
                return;
            }
            catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ex) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.f(new i0_2(measurement, listener, 2));
    }
    
    public final Object queryMap() {
        switch (this.kind) {
            case 1: {
                return this.value;
            }
            default: {
                final N1_2 provider = (N1_2)this.value;
                final Cursor query = provider.x.query(provider.y, N1_2.I, (String)null, (String[])null, (String)null);
                // A null cursor or zero rows give an immutable empty map. Every other result is
                // mutable.
                if (query == null) {
                    return Collections.emptyMap();
                }
                try {
                    final int count = query.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    Map map;
                    // Up to 256 rows use an ArrayMap. Larger results use a HashMap with load
                    // factor 1.0, which never resizes while filling; 300 rows get a 512-slot
                    // table.
                    if (count <= 256) {
                        map = new ArrayMap(count);
                    }
                    else {
                        map = new HashMap<Object, Object>(count, 1.0f);
                    }
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value. A repeated key keeps the
                        // later row.
                        map.put(query.getString(0), query.getString(1));
                    }
                    return map;
                }
                finally {
                    // The cursor is closed on every path, including when reading throws.
                    query.close();
                }
            }
        }
    }
    
    public final void logWithLevel(final int level, final String s, final List list, final boolean primaryFlag, final boolean secondaryFlag) {
        Logger logger;
        // switchMap values 1 to 4 choose fixed loggers, and anything else uses the default. For 2
        // and 3, primaryFlag takes precedence over secondaryFlag.
        if (LevelMap.switchMap[LevelIndex.indexOf(level)] != 1) {
            if (LevelMap.switchMap[LevelIndex.indexOf(level)] != 2) {
                if (LevelMap.switchMap[LevelIndex.indexOf(level)] != 3) {
                    if (LevelMap.switchMap[LevelIndex.indexOf(level)] != 4) {
                        logger = ((AnalyticsHost)this.value).getConfig().defaultLogger;
                    }
                    else {
                        logger = ((AnalyticsHost)this.value).getConfig().fourthLogger;
                    }
                }
                else if (primaryFlag) {
                    logger = ((AnalyticsHost)this.value).getConfig().thirdPrimaryLogger;
                }
                else if (secondaryFlag) {
                    logger = ((AnalyticsHost)this.value).getConfig().thirdSecondaryLogger;
                }
                else {
                    logger = ((AnalyticsHost)this.value).getConfig().thirdLogger;
                }
            }
            else if (primaryFlag) {
                logger = ((AnalyticsHost)this.value).getConfig().secondPrimaryLogger;
            }
            else if (secondaryFlag) {
                logger = ((AnalyticsHost)this.value).getConfig().secondSecondaryLogger;
            }
            else {
                logger = ((AnalyticsHost)this.value).getConfig().secondLogger;
            }
        }
        else {
            logger = ((AnalyticsHost)this.value).getConfig().firstLogger;
        }
        // Argument order differs by count: one argument goes before s, two surround s, and three
        // follow s. Zero or more than three log s alone and drop the list.
        final int size = list.size();
        if (size != 1) {
            if (size == 2) {
                logger.logWithTwoArgs(list.get(0), s, list.get(1));
                return;
            }
            if (size != 3) {
                logger.log(s);
            }
            else {
                logger.logWithThreeArgs(s, list.get(0), list.get(1), list.get(2));
            }
        }
        else {
            logger.logWithArg(list.get(0), s);
        }
    }
    
    @Override
    public final void t(final Throwable error) {
        // The failure is reported and logged even when no retry follows.
        AdsRuntime.INSTANCE.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        final Pair[] array = new Pair[6];
        array[0] = new Pair("sgf_reason", error.getMessage());
        array[1] = new Pair("se", "query_g");
        array[2] = new Pair("ad_format", "BANNER");
        array[3] = new Pair("rtype", Integer.toString(6));
        array[4] = new Pair("scar", "true");
        final SignalCollector signalCollector = (SignalCollector)this.value;
        array[5] = new Pair("sgi_rn", Integer.toString(signalCollector.retryCount.get()));
        EventLogger.logEvent(signalCollector.webView, "sgf", array);
        BubbleItem.logError("Failed to initialize webview for loading SDKCore. ", error);
        if ((boolean)Settings.INSTANCE.values.get(t8.I8)) {
            if (!((SignalCollector)this.value).initialized.get()) {
                // getAndIncrement advances the count on every check. With a limit of 3, retries
                // run at counts 0, 1 and 2, and the fourth failure stops them.
                if (((SignalCollector)this.value).retryCount.getAndIncrement() < (int)Settings.INSTANCE.values.get(t8.J8)) {
                    ((SignalCollector)this.value).retryInit();
                }
            }
        }
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            // value is cast to both InsetsFrameLayout and NavigationView, so it must be a
            // NavigationView of that layout type.
            default: {
                // The Rect is created once and reused on later passes.
                if (((InsetsFrameLayout)this.value).insets == null) {
                    ((InsetsFrameLayout)this.value).insets = new Rect();
                }
                ((InsetsFrameLayout)this.value).insets.set(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom());
                final NavigationPresenter presenter = ((NavigationView)this.value).I;
                presenter.getClass();
                final int top = windowInsetsCompat.getSystemWindowInsetTop();
                // Top padding changes only when the top inset does. It stays 0 while the menu has
                // children or the header is not behind the status bar.
                if (presenter.topPadding != top) {
                    presenter.topPadding = top;
                    final int padding = presenter.menuView.getChildCount() > 0 || !presenter.behindStatusBar ? 0 : presenter.topPadding;
                    final View headerView = presenter.headerView;
                    headerView.setPadding(0, padding, 0, headerView.getPaddingBottom());
                }
                final View headerView2 = presenter.headerView;
                headerView2.setPadding(0, headerView2.getPaddingTop(), 0, windowInsetsCompat.getSystemWindowInsetBottom());
                // The menu view receives the insets before they are consumed below.
                ViewCompat.dispatchApplyWindowInsets((View)presenter.menuView, windowInsetsCompat);
                final InsetsState impl = windowInsetsCompat.mImpl;
                ((InsetsFrameLayout)this.value).setWillNotDraw(impl.getSystemWindowInsets().equals(InsetsType.NONE) || ((InsetsFrameLayout)this.value).scrim == null);
                ((InsetsFrameLayout)this.value).postInvalidateOnAnimation();
                // The returned insets carry no system window insets.
                return impl.consumeSystemWindowInsets();
            }
            case 14: {
                // The old callback is removed before a new one is built, so repeated passes leave
                // a single callback in behavior.w0.
                final InsetsCallback oldCallback = ((BottomSheetDialog)this.value).insetsCallback;
                if (oldCallback != null) {
                    ((BottomSheetDialog)this.value).behavior.w0.remove(oldCallback);
                }
                ((BottomSheetDialog)this.value).insetsCallback = new InsetsCallback(((BottomSheetDialog)this.value).sheetContainer, windowInsetsCompat);
                ((BottomSheetDialog)this.value).insetsCallback.setWindow(((BottomSheetDialog)this.value).getWindow());
                final BottomSheetBehavior behavior = ((BottomSheetDialog)this.value).behavior;
                final InsetsCallback newCallback = ((BottomSheetDialog)this.value).insetsCallback;
                final ArrayList callbacks = behavior.w0;
                // The contains check prevents duplicates. These insets are returned unconsumed.
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return windowInsetsCompat;
            }
            case 13: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.value;
                appBarLayout.getClass();
                final WeakHashMap viewMap = ViewCompat.a;
                WindowInsetsCompat newInsets;
                // Insets are kept only when the bar fits system windows; otherwise null is stored.
                if (appBarLayout.getFitsSystemWindows()) {
                    newInsets = windowInsetsCompat;
                }
                else {
                    newInsets = null;
                }
                // Relayout runs only when the stored insets change. Drawing is off while U_3 is
                // null or the top inset is not positive.
                if (!Objects.equals(appBarLayout.G_3, newInsets)) {
                    appBarLayout.G_3 = newInsets;
                    appBarLayout.setWillNotDraw(appBarLayout.U_3 == null || appBarLayout.getTopInset() <= 0);
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            }
        }
    }
}
