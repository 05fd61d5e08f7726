/*
 * One final class implements many small callback interfaces; the int kind chosen at construction
 * and the untyped value field decide what an instance does. Methods that read value cast it to the
 * type they need, so calling one on an instance built for another purpose throws
 * ClassCastException. The behaviours are: saving selected status files or moving the file on the
 * current preview page (execute), serialising analytics events into queued breadcrumbs once
 * setReceiver has stored a receiver, caching compiled regexes, reading a two-column
 * content-provider table into a map, and routing log messages to configured loggers.
 */
package app.signal;

import app.action.Action;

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

import cache.PatternCache;


import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.N1_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.brivatra.tools.statussaver.PagerPreviewActivity;
import com.vanniktech.emoji.EmojiEditText;
import com.brivatra.tools.ui.SendMessageActivity;
import com.hbb20.CountryCodePicker;



import crash.BreadcrumbEvent;
import crash.BreadcrumbLogger;
import crash.EventReceiver;
import crash.SessionInfo;

import data.DataHolder;

import androidx.documentfile.provider.DocumentFile;

import enums.LevelIndex;


import app.util.FileUtils;


import hooks.Hook;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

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

import app.media.MediaItem;

import metrics.AnalyticsHost;
import metrics.Level;
import metrics.LevelFactory;
import metrics.LevelMap;


import org.json.JSONException;
import org.json.JSONObject;




import sinks.BreadcrumbSink;

import sources.AdCallback;

import app.status.BusinessSelectionListener;

import tasks.Continuation;
import tasks.RequestResolver;
import tasks.ResolveRequest;
import com.google.android.gms.tasks.Task;

import threads.TaggedThread;

import app.events.ActionClickListener;
import app.events.TouchDetector;


// Shared callback; "kind" selects which behaviour the multi-purpose methods run.
public final class TaggedDispatcher implements UrlLoader, PatternProvider, AdCallback, Hook, Continuation, RequestResolver, Action, BreadcrumbSink, InputConnectionCompat.OnCommitContentListener, CountryCodePicker.OnCountryChangeListener {
    /**
     * Fixed at construction. It picks the branch in b, execute, queryMap and
     * onApplyWindowInsets, and value must be the type that branch casts to.
     */
    public final int kind;
    /**
     * Holds the per-kind payload. It is null for the (kind, unused) constructor until setReceiver
     * assigns it, and logBreadcrumb relies on that null to do nothing.
     */
    public Object value;
    
    /**
     * The second argument is ignored and value stays null.
     */
    public TaggedDispatcher(final int kind, final int unused) {
        this.kind = kind;
    }
    
    public TaggedDispatcher(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }
    
    /**
     * Kind 19 wraps a DataHolder as value.
     */
    public TaggedDispatcher(final DataHolder value) {
        this.kind = 19;
        this.value = value;
    }
    
    /**
     * Kind 28 owns a PatternCache of the given capacity, which getPattern reads and fills.
     */
    public TaggedDispatcher(final int capacity) {
        this.kind = 28;
        this.value = new PatternCache(capacity, 1);
    }
    
    /**
     * Builds {"name": eventName, "parameters": {bundle entries}}. For example, "open" with id=7 gives
     * {"name":"open","parameters":{"id":7}}. An empty bundle gives empty parameters, and a value
     * JSONObject rejects, such as a NaN double, throws JSONException.
     */
    public static String toJsonEvent(final String eventName, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject parametersJson = new JSONObject();
        final Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            final String paramKey = iterator.next();
            parametersJson.put(paramKey, bundle.get(paramKey));
        }
        jsonObject.put("name", (Object)eventName);
        jsonObject.put("parameters", (Object)parametersJson);
        return jsonObject.toString();
    }
    
    /**
     * Any input other than exactly one character, such as null, "" or "ab", gives
     * Level.UNINITIALIZED. A single character such as "x" is passed to LevelFactory.fromCode. The
     * result is wrapped as a kind 10 instance.
     */
    public static TaggedDispatcher fromString(final String levelCode) {
        Level uninitialized;
        if (TextUtils.isEmpty((CharSequence)levelCode) || levelCode.length() > 1) {
            uninitialized = Level.UNINITIALIZED;
        }
        else {
            uninitialized = LevelFactory.fromCode(levelCode.charAt(0));
        }
        return new TaggedDispatcher(10, uninitialized);
    }
    
    @Override
    public final void setReceiver(final EventReceiver value) {
        // Replaces any earlier receiver. logBreadcrumb reads this field on every call, so events
        // logged before this point are dropped, not buffered.
        this.value = value;
        // Level 3 is Log.DEBUG, so the confirmation appears only when debug logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }
    }
    
    @Override
    public final void execute() {
        // The default branch expects value to be a BusinessSelectionListener. Kind 24 expects an
        // ActionClickListener whose target is a PagerPreviewActivity.
        switch (this.kind) {
            default: {
                // An empty selection does nothing: no toast is shown and the selection bar stays
                // visible.
                if (!((BusinessSelectionListener)this.value).fragment.selectedFiles.isEmpty()) {
                    final ArrayList<MediaItem> list = new ArrayList<>();
                    final Iterator iterator = ((BusinessSelectionListener)this.value).fragment.selectedFiles.iterator();
                    // -1 before any file, 0 once a file failed, 1 while every file so far was saved
                    int status = -1;
                    while (iterator.hasNext()) {
                        int nextStatus = 0;
                        final MediaItem mediaItem = (MediaItem)iterator.next();
                        // From API 30 a path is handled as a content URI, and its display name
                        // comes from DocumentFile. Earlier versions treat it as a filesystem path.
                        if (Build.VERSION.SDK_INT >= 30) {
                            final String path = mediaItem.path;
                            final String name = DocumentFile.fromSingleUri(((BusinessSelectionListener)this.value).fragment.context, Uri.parse(path)).getName();
                            // A null display name throws NullPointerException here. The
                            // IOException handler below does not catch it, so it leaves execute.
                            Objects.requireNonNull(name);
                            try {
                                // The extension is the text after the last dot, so "a/b.mp4" gives
                                // "mp4". With no dot, lastIndexOf returns -1 and the whole path is
                                // looked up.
                                final String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));
                                // Videos are recognised by the extension at the end of the path. A
                                // file already present under Downloads/StatusBox/Videos is not
                                // written again.
                                if (!FileUtils.findMatches(path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb\\.|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {
                                    if (!new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox/Videos/" + name).exists()) {
                                        PagerPreviewActivity.saveVideo(((BusinessSelectionListener)this.value).fragment.context, Uri.parse(path), mimeTypeFromExtension, name);
                                    }
                                }
                                else if (!FileUtils.findMatches(path, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty() && !new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox/Images/" + name).exists()) {
                                    // A decoding failure throws IOException, so the item is not
                                    // added and the status becomes 0.
                                    final Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(((BusinessSelectionListener)this.value).fragment.context.getContentResolver(), Uri.parse(path)));
                                    final Context context = ((BusinessSelectionListener)this.value).fragment.context;
                                    final String imageName = DocumentFile.fromSingleUri(((BusinessSelectionListener)this.value).fragment.context, Uri.parse(path)).getName();
                                    Objects.requireNonNull(imageName);
                                    PagerPreviewActivity.saveImage(context, bitmap, mimeTypeFromExtension, imageName);
                                }
                                // This is also reached when the target already exists or the path
                                // matches neither pattern, so those items count as saved.
                                list.add(mediaItem);
                                if (status == 0) {
                                    continue;
                                }
                                nextStatus = 1;
                            }
                            catch (IOException ex) {
                                // nextStatus is still 0 here, so the assignment below marks the
                                // run as having a failure.
                                ex.printStackTrace();
                            }
                        }
                        else if (new File(mediaItem.path).exists() && FileUtils.saveFile(((BusinessSelectionListener)this.value).fragment.getContext(), mediaItem.path)) {
                            list.add(mediaItem);
                            if (status == 0) {
                                continue;
                            }
                            status = 1;
                            continue;
                        }
                        // Once status is 0 the continue statements keep it there. Example:
                        // success, failure, success gives -1 → 1 → 0 → 0.
                        status = nextStatus;
                    }
                    ((BusinessSelectionListener)this.value).fragment.selectedFiles.clear();
                    for (final MediaItem mediaItem2 : list) {
                        final ArrayList flags = ((BusinessSelectionListener)this.value).fragment.files;
                        mediaItem2.selected = false;
                        flags.contains(Boolean.FALSE);
                    }
                    ((BusinessSelectionListener)this.value).fragment.adapter.notifyDataSetChanged();
                    // This is 0 when some item failed, and 1 when every
                    // item succeeded.
                    if (status == 0) {
                        Toast.makeText(((BusinessSelectionListener)this.value).fragment.getActivity(), "Couldn't Saved Some Files", Toast.LENGTH_SHORT).show();
                    }
                    else if (status == 1) {
                        Toast.makeText(((BusinessSelectionListener)this.value).fragment.getContext(), "All Status Are Saved Successfully", Toast.LENGTH_SHORT).show();
                    }
                    ((BusinessSelectionListener)this.value).fragment.selectionBar.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 24: {
                // With items present, the file on the pager's current page is moved to the
                // activity's destination. With none left, the activity closes.
                if (((PagerPreviewActivity)((ActionClickListener)this.value).target).mediaItems.size() > 0) {
                    try {
                        ((PagerPreviewActivity)((ActionClickListener)this.value).target).moveFile(((PagerPreviewActivity)((ActionClickListener)this.value).target).destination, ((MediaItem)((PagerPreviewActivity)((ActionClickListener)this.value).target).mediaItems.get(((PagerPreviewActivity)((ActionClickListener)this.value).target).viewPager.getCurrentItem())).path);
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        // Any exception from moveFile is reported with a long toast, and the
                        // activity stays open.
                        Toast.makeText((PagerPreviewActivity)((ActionClickListener)this.value).target, "Sorry we can't move file.try with other file.", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    ((PagerPreviewActivity)((ActionClickListener)this.value).target).finish();
                }
                break;
            }
        }
    }
    
    /**
     * Kind 26, the direct-message screen's country picker: keeps the picked country's calling
     * code, such as "+44", which the send button puts before the phone number.
     */
    @Override
    public final void onCountrySelected() {
        final SendMessageActivity activity = (SendMessageActivity)this.value;
        activity.countryCode = activity.countryCodePicker.getSelectedCountryCodeWithPlus();
    }
    
    @Override
    public final boolean onCommitContent(final InputContentInfoCompat contentInfo, final int flags, final Bundle bundle) {
        // Bit 0x1 is InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION. The permission
        // is requested only when the keyboard asks for it, and if the request throws, the content
        // is refused.
        if ((flags & 0x1) != 0x0) {
            try {
                contentInfo.requestPermission();
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        // Only the first MIME type of the description is logged.
        Log.i(TaggedDispatcher.class.getSimpleName(), "onCommitContent: inputcontentinfo = " + contentInfo.getDescription().getMimeType(0));
        final EmojiEditText emojiEditText = (EmojiEditText)this.value;
        // A reply can only carry text, so the content goes into the message as its web link;
        // content without one is refused, and the keyboard may then fall back to text.
        if (contentInfo.getLinkUri() == null) {
            return false;
        }
        emojiEditText.append(contentInfo.getLinkUri().toString());
        return true;
    }
    
    @Override
    public final void logBreadcrumb(final String eventName, final Bundle bundle) {
        // This is null until setReceiver runs, and in that case the event is silently ignored.
        final EventReceiver eventReceiver = (EventReceiver)this.value;
        if (eventReceiver != null) {
            try {
                // The JSON from toJsonEvent gets the fixed "$A$:" prefix before it is queued.
                final String breadcrumbText = "$A$:" + toJsonEvent(eventName, bundle);
                final SessionInfo session = eventReceiver.session;
                // getClass() here dereferences session, so a null session fails with
                // NullPointerException before any timing is read.
                session.getClass();
                // Breadcrumb time is milliseconds since the session's startTime, not a wall-clock
                // timestamp.
                final long elapsed = System.currentTimeMillis() - session.startTime;
                final BreadcrumbLogger logger = session.logger;
                logger.getClass();
                final BreadcrumbEvent submit = new BreadcrumbEvent(logger, elapsed, breadcrumbText);
                logger.queue.push(submit);
            }
            catch (JSONException ex) {
                // A serialisation failure drops only this breadcrumb. The exception is not passed
                // to the log.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }
    }
    
    @Override
    public final boolean startTask(final String taskUrl) {
        // Starts a new TaggedThread of kind 2 for the string on each call and returns true at
        // once, without waiting for that thread.
        new TaggedThread(2, taskUrl).start();
        return true;
    }
    
    @Override
    public final Task completeWithTrue(final Object o) {
        // The argument is ignored. The returned Task is already completed with Boolean.TRUE.
        return com.google.android.gms.tasks.Tasks.forResult(Boolean.TRUE);
    }
    
    /**
     * The cache is locked only for the get and the put, not for compiling. Concurrent misses for
     * the same source may each compile, and the last put stays. An invalid source throws
     * PatternSyntaxException and nothing is cached.
     */
    public final Pattern getPattern(final String patternSource) {
        final PatternCache patternCache = (PatternCache)this.value;
        Object cached;
        synchronized (patternCache) {
            cached = patternCache.map.get(patternSource);
        }
        Pattern pattern = (Pattern)cached;
        if (pattern == null) {
            pattern = Pattern.compile(patternSource);
            final PatternCache patternCache2 = (PatternCache)this.value;
            synchronized (patternCache2) {
                patternCache2.map.put(patternSource, pattern);
            }
        }
        return pattern;
    }
    
    @Override
    public final Object resolve(final ResolveRequest resolveRequest) {
        // Every request resolves to null.
        return null;
    }
    
    public final void addEventListener(final EventForwarder forwarder) {
        // getClass() makes a null value fail with NullPointerException before the lock is taken.
        final h0_2 measurement = (h0_2)this.value;
        measurement.getClass();
        final ArrayList listeners = measurement.eventListeners;
        final f0_2 listener;
        synchronized (listeners) {
            // Duplicates are detected by equals against the forwarder stored as each pair's first.
            // A repeat registration only logs a warning and returns before any remote call.
            for (int i = 0; i < measurement.eventListeners.size(); ++i) {
                if (forwarder.equals(((Pair)measurement.eventListeners.get(i)).first)) {
                    Log.w(measurement.logTag, "OnEventListener already registered.");
                    return;
                }
            }
            // The wrapper is recorded in the list before remote registration is attempted. It
            // stays recorded even when the direct attempt fails and the work is scheduled.
            listener = new f0_2(forwarder);
            measurement.eventListeners.add(new Pair((Object)forwarder, (Object)listener));
        }
        // Registration runs outside the lock. When field remoteService is set it is tried directly; if remoteService is
        // null or one of the listed exceptions is thrown, the work is scheduled through runOnSdkThread.
        if (measurement.remoteService != null) {
            try {
                measurement.remoteService.registerOnMeasurementEventListener(listener);
                return;
            }
            catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ex) {
                Log.w(measurement.logTag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        measurement.runOnSdkThread(new i0_2(measurement, listener, 2));
    }
    
    public final Object queryMap() {
        switch (this.kind) {
            // Kind 1 returns the stored value unchanged.
            case 1: {
                return this.value;
            }
            default: {
                final N1_2 provider = (N1_2)this.value;
                final Cursor query = provider.contentResolver.query(provider.contentUri, N1_2.PROJECTION, (String)null, (String[])null, (String)null);
                // A null cursor returns before the try, because there is nothing to close.
                if (query == null) {
                    return Collections.emptyMap();
                }
                try {
                    final int count = query.getCount();
                    // Empty results come back as the immutable Collections.emptyMap(), while
                    // non-empty results are mutable maps. The finally block still closes the
                    // cursor on this return.
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    Map map;
                    // Up to 256 rows use the compact ArrayMap. Larger results use a HashMap with
                    // load factor 1.0, whose threshold is at least count, so filling it causes no
                    // rehash.
                    if (count <= 256) {
                        map = new ArrayMap(count);
                    }
                    else {
                        map = new HashMap<Object, Object>(count, 1.0f);
                    }
                    while (query.moveToNext()) {
                        // Column 0 is the key and column 1 the value. A repeated key keeps the
                        // value from the later row.
                        map.put(query.getString(0), query.getString(1));
                    }
                    return map;
                }
                finally {
                    query.close();
                }
            }
        }
    }
    
    /**
     * The level is looked up through LevelMap.switchMap by its LevelIndex position. Results 1 and
     * 4 pick single loggers, 2 and 3 are split by the flags, and anything else uses defaultLogger.
     * list must be non-null because size() is called on it.
     */
    public final void logWithLevel(final int level, final String logMessage, final List list, final boolean primaryFlag, final boolean secondaryFlag) {
        Logger logger;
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
        // Argument order differs by count: one argument goes before logMessage, two surround logMessage, and three
        // follow logMessage. Zero or more than three log logMessage alone and drop the list.
        final int size = list.size();
        if (size != 1) {
            if (size == 2) {
                logger.logWithTwoArgs(list.get(0), logMessage, list.get(1));
                return;
            }
            if (size != 3) {
                logger.log(logMessage);
            }
            else {
                logger.logWithThreeArgs(logMessage, list.get(0), list.get(1), list.get(2));
            }
        }
        else {
            logger.logWithArg(list.get(0), logMessage);
        }
    }
}
