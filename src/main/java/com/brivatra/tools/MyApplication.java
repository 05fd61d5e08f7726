package com.brivatra.tools;

import app.core.FilterItem;

import app.adsinit.AdsInitListener;

import app.lifecycle.BaseAnimation;

import app.analytics.MultiCallback;

import app.adconfig.AdRequestSettings;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.C_2;
import com.google.android.gms.internal.ads.Nb;
import com.google.android.gms.internal.ads.T8;
import com.google.android.gms.internal.ads.t8;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adclient.SettingInitTask;
import app.adclient.InitCompleteCallback;
import app.adclient.AdsSettingManager;
import app.adclient.RequestSettingsParcel;
import app.adclient.AdsSettingClient;
import app.adclient.FlagRegistry;

import app.executors.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.signal.AdsExecutors;
import app.signal.BubbleItem;

import app.logging.DocumentFile;

import app.imageloader.BubbleManager;
import app.imageloader.PictureLoader;
import app.imageloader.PoolThreadFactory;

import app.multidex.DexInstaller;

import app.startup.StartupHelper;

import app.plugins.ErrorHooks;

import app.imageconfig.LoaderConfiguration;

import app.display.DisplaySettings;

import app.storage.StorageDirs;

import app.diskcache.ImageDiskCache;

import app.memcache.SizedMemoryCache;

import app.decode.BitmapDecoder;

public class MyApplication extends Application {
    public static Context appContext;
    public static Context mainAppContext;
    public static MyApplication instance;
    public BaseAnimation appLifecycleHelper;

    public final void initAds() {

        super.onCreate();
        instance = this;
        AdsInitListener onInitializationCompleteListener = new AdsInitListener();
        final AdsSettingManager e = AdsSettingManager.getInstance();
        final Context context = this;
        // Registers the listener and starts the ads SDK only once
        initialize:
        {
            synchronized (e.lock) {
                // A start already in progress only queues this listener, so the SDK is never
                // started twice.
                if (e.isInitializing) {
                    ((ArrayList) e.listeners).add(onInitializationCompleteListener);
                    break initialize;
                }
                // Once initialized, the listener is not queued; only the current status is read.
                if (e.isInitialized) {
                    e.getInitializationStatus();
                    Log.d("@@TAG", "onCreate: MobileAds.initialize");
                    break initialize;
                }
                // Set under the same lock that callers check, so a concurrent call queues its
                // listener instead of starting a second run.
                e.isInitializing = true;
                ((ArrayList) e.listeners).add(onInitializationCompleteListener);
            }
            // Client setup runs under a separate lock after the state lock is released.
            synchronized (e.settingsLock) {
                try {
                    e.ensureClient(context);
                    ((AdsSettingClient) e.client).setInitializationCallback(new InitCompleteCallback(e));
                    ((AdsSettingClient) e.client).setAdapterCreator(new Nb());
                    AdRequestSettings requestConfiguration = (AdRequestSettings) e.requestConfiguration;
                    // The request configuration is pushed only when at least one of the two tags
                    // differs from -1.
                    if (!(requestConfiguration.childDirectedTag == -1 && requestConfiguration.underAgeTag == -1)) {
                        try {
                            ((AdsSettingClient) e.client).setRequestConfiguration(new RequestSettingsParcel(requestConfiguration));
                        } catch (RemoteException e2) {
                            // A failed push is only logged; client setup and the start below still
                            // go ahead.
                            BubbleItem.logWarning("Unable to set request configuration parcel.", e2);
                        }
                    }
                } catch (RemoteException e3) {
                    // Setup failures are logged, not thrown, so the start below still runs and app
                    // startup is not stopped.
                    BubbleItem.logError("MobileAdsSettingManager initialization failed", e3);
                }
                t8.a(context);
                // Both executor paths also need the S9 flag. If it or both executor flags are off,
                // initialization blocks the calling thread.
                if (((Boolean) T8.a.j()).booleanValue() && ((Boolean) FlagRegistry.instance.flags.read(t8.S9)).booleanValue()) {
                    BubbleItem.logInfo("Initializing on bg thread");
                    AdsExecutors.backgroundExecutor.execute(new SettingInitTask(e, context, 0));
                } else if (((Boolean) T8.b.j()).booleanValue() && ((Boolean) FlagRegistry.instance.flags.read(t8.S9)).booleanValue()) {
                    AdsExecutors.serialExecutor.execute(new SettingInitTask(e, context, 1));
                } else {
                    BubbleItem.logInfo("Initializing on calling thread");
                    e.initializeClient(context);
                }
            }
        }
        // Reached on every path, including the early breaks out of the initialize block.
        appLifecycleHelper = new BaseAnimation(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        initAds();
        FilterItem.getInstance().update();
        FirebaseAnalytics.getInstance(this);
        FilterItem.getInstance().update();
        StartupHelper.init(mainAppContext);
        ErrorHooks.setHandler(new MultiCallback(21));
        HashSet installedApks = DexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        installMultiDex:
        if (DexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Without ApplicationInfo, patching is skipped rather than failing startup.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    break installMultiDex;
                }
                DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
        mainAppContext = getApplicationContext();
        Looper mainLooper = mainAppContext.getMainLooper();
        new Handler(mainLooper);
        appContext = getApplicationContext();
        // Second null check inside the lock keeps two threads from each creating a PictureLoader.
        if (PictureLoader.instance == null) {
            synchronized (PictureLoader.class) {
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = new PictureLoader();
                }
            }
        }
        PictureLoader imageLoader = PictureLoader.instance;
        Context context = getApplicationContext();
        // Image loader configuration with its defaults filled in
        BubbleManager builder = new BubbleManager();
        builder.taskExecutor = null;
        builder.cachedTaskExecutor = null;
        builder.threadPoolSize = 3;
        builder.memoryCache = null;
        builder.diskCache = null;
        builder.fileNameGenerator = null;
        builder.imageDownloader = null;
        builder.displayOptions = null;
        Context builderContext = context.getApplicationContext();
        builder.context = builderContext;
        new BitmapFactory.Options();
        builder.displayOptions = new DisplaySettings(0);
        if (builder.taskExecutor != null || builder.cachedTaskExecutor != null) {
            DocumentFile.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // Overrides the default of 3, so both executors below get five threads.
        builder.threadPoolSize = 5;
        if (builder.taskExecutor == null) {
            builder.taskExecutor = FileUtils.createExecutor(5);
        }
        if (builder.cachedTaskExecutor == null) {
            builder.cachedTaskExecutor = FileUtils.createExecutor(builder.threadPoolSize);
        }
        if (builder.diskCache == null) {
            if (builder.fileNameGenerator == null) {
                builder.fileNameGenerator = new MultiCallback(16);
            }
            MultiCallback fileNameGenerator = builder.fileNameGenerator;
            File cacheDir = StorageDirs.getCacheDirectory(builderContext, false);
            // Images are stored under a "uil-images" folder inside the cache directory. A failed
            // mkdir is not checked.
            File imagesDir = new File(cacheDir, "uil-images");
            if (!imagesDir.exists()) {
                imagesDir.mkdir();
            }
            StorageDirs.getCacheDirectory(builderContext, true);
            ImageDiskCache diskCache = new ImageDiskCache();
            if (fileNameGenerator == null) {
                throw new IllegalArgumentException("fileNameGenerator argument must be not null");
            }
            builder.diskCache = diskCache;
        }
        if (builder.memoryCache == null) {
            ActivityManager activityManager = (ActivityManager) builderContext.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            // Uses an eighth of the app's memory class, large heap if requested
            int cacheSize = ((builderContext.getApplicationInfo().flags & 0x100000) != 0
                    ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            // Example: a 192 MB memory class gives 192 * 1048576 / 8 = 25165824 bytes (24 MB). The
            // int product overflows at a memory class of 2048 MB or more.
            builder.memoryCache = new SizedMemoryCache(cacheSize, 0);
        }
        if (builder.imageDownloader == null) {
            builder.imageDownloader = new C_2(builderContext);
        }
        if (builder.imageDecoder == null) {
            builder.imageDecoder = new BitmapDecoder(false, 6);
        }
        // Kept as a fallback; the default options are already set above.
        if (builder.displayOptions == null) {
            new BitmapFactory.Options();
            builder.displayOptions = new DisplaySettings(0);
        }
        LoaderConfiguration loaderConfig = new LoaderConfiguration(builder);
        // The lock keeps two concurrent callers from both installing a configuration.
        synchronized (imageLoader) {
            // Only the first configuration takes effect. Later calls log a warning and keep the
            // existing one.
            if (imageLoader.configuration == null) {
                if (DocumentFile.debugEnabled) {
                    DocumentFile.log(3, null, "Initialize ImageLoader with configuration", new Object[0]);
                }
                Collections.synchronizedMap(new HashMap());
                new WeakHashMap();
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                new AtomicBoolean(false);
                Executors.newCachedThreadPool(new PoolThreadFactory(5, "uil-pool-d-"));
                imageLoader.configuration = loaderConfig;
            } else {
                DocumentFile.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel needs API level 26 or higher. On repeat launches, the system keeps
        // the user's settings for an existing channel id.
        NotificationChannel foreground = new NotificationChannel("foreground", getString(R.string.Foreground_Service_Notification_channel), NotificationManager.IMPORTANCE_MIN);
        // A null sound makes every channel created here silent.
        foreground.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(foreground);
        // Importance 3 equals IMPORTANCE_DEFAULT, the same level as the "access" channel.
        NotificationChannel notify = new NotificationChannel("notify", getString(R.string.notify_channel), 3);
        notify.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(notify);
        NotificationChannel access = new NotificationChannel("access", getString(R.string.access_channel), NotificationManager.IMPORTANCE_DEFAULT);
        access.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(access);
        Thread.getDefaultUncaughtExceptionHandler();
    }

}
