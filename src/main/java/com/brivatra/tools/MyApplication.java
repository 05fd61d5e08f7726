/*
 * Sets up process-wide state at application start. onCreate first calls initAds, which starts the
 * ads settings manager under its two locks and then creates the app-open manager. After that it
 * starts analytics, the startup helper, an error hook, the image loader and three notification
 * channels. The static fields hold this instance and the application context so that other code
 * can reach them without a Context of its own.
 */
package com.brivatra.tools;

import app.core.StartupState;

import app.adsinit.AdsInitListener;

import openads.AppOpenManager;

import app.analytics.UncaughtErrorLogger;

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


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import app.signal.AdsExecutors;
import app.signal.AdsLogger;


import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import androidx.multidex.MultiDex;

import app.startup.StartupHelper;

import app.plugins.ErrorHooks;







public class MyApplication extends Application {
    /**
     * appContext and mainAppContext both get the application context in onCreate, and both are
     * null until that point.
     */
    public static Context appContext;
    public static Context mainAppContext;
    public static MyApplication instance;
    /**
     * Assigned at the end of initAds on every path, because each break only leaves the labelled
     * block.
     */
    public AppOpenManager lifecycleHelper;

    public final void initAds() {

        super.onCreate();
        instance = this;
        // Only one listener is made per call, and the first lock below decides whether it is
        // queued.
        AdsInitListener onInitializationCompleteListener = new AdsInitListener();
        final AdsSettingManager settingManager = AdsSettingManager.getInstance();
        final Context context = this;
        // Registers the listener and starts the ads SDK only once
        initialize:
        {
            // There are three cases. If setup is already running, the listener is queued and the
            // block is left. If setup has finished, only the status is read and logged. Otherwise
            // isInitializing is set and the listener is queued, so a caller that arrives during
            // setup only queues.
            synchronized (settingManager.lock) {
                if (settingManager.isInitializing) {
                    ((ArrayList) settingManager.listeners).add(onInitializationCompleteListener);
                    break initialize;
                }
                if (settingManager.isInitialized) {
                    settingManager.getInitializationStatus();
                    Log.d("@@TAG", "onCreate: MobileAds.initialize");
                    break initialize;
                }
                settingManager.isInitializing = true;
                ((ArrayList) settingManager.listeners).add(onInitializationCompleteListener);
            }
            // settingsLock is held through client setup and the choice of the thread that finishes
            // initialization.
            synchronized (settingManager.settingsLock) {
                try {
                    // A RemoteException from any of these setup calls skips the rest of the try,
                    // but thread selection below still runs.
                    settingManager.ensureClient(context);
                    ((AdsSettingClient) settingManager.client).setInitializationCallback(new InitCompleteCallback(settingManager));
                    ((AdsSettingClient) settingManager.client).setAdapterCreator(new Nb());
                    AdRequestSettings requestConfiguration = (AdRequestSettings) settingManager.requestConfiguration;
                    // The configuration is sent unless both tags are -1. For example,
                    // childDirectedTag 1 with underAgeTag -1 is sent, while -1 and -1 is skipped.
                    if (!(requestConfiguration.childDirectedTag == -1 && requestConfiguration.underAgeTag == -1)) {
                        try {
                            ((AdsSettingClient) settingManager.client).setRequestConfiguration(new RequestSettingsParcel(requestConfiguration));
                        } catch (RemoteException configError) {
                            // This failure is only logged as a warning, and setup goes on without
                            // the configuration.
                            AdsLogger.logWarning("Unable to set request configuration parcel.", configError);
                        }
                    }
                } catch (RemoteException setupError) {
                    AdsLogger.logError("MobileAdsSettingManager initialization failed", setupError);
                }
                t8.a(context);
                // Both checks in a pair must be true. The first pair sends mode 0 to the
                // background executor, the second pair sends mode 1 to the serial executor, and
                // otherwise initialization runs inline.
                if (((Boolean) T8.a.j()).booleanValue() && ((Boolean) FlagRegistry.instance.flags.read(t8.S9)).booleanValue()) {
                    AdsLogger.logInfo("Initializing on bg thread");
                    AdsExecutors.backgroundExecutor.execute(new SettingInitTask(settingManager, context, 0));
                } else if (((Boolean) T8.b.j()).booleanValue() && ((Boolean) FlagRegistry.instance.flags.read(t8.S9)).booleanValue()) {
                    AdsExecutors.serialExecutor.execute(new SettingInitTask(settingManager, context, 1));
                } else {
                    AdsLogger.logInfo("Initializing on calling thread");
                    // Runs on the calling thread, which is the main thread when reached from
                    // onCreate.
                    settingManager.initializeClient(context);
                }
            }
        }
        lifecycleHelper = new AppOpenManager(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate() {
        // initAds runs before the static context fields below are set, so on first start they are
        // still null while it runs.
        initAds();
        // update is called once before and once after the analytics instance is created.
        StartupState.getInstance().update();
        FirebaseAnalytics.getInstance(this);
        StartupState.getInstance().update();
        StartupHelper.init(getApplicationContext());
        ErrorHooks.setHandler(new UncaughtErrorLogger(21));
        MultiDex.install(this);
        mainAppContext = getApplicationContext();
        Looper mainLooper = mainAppContext.getMainLooper();
        new Handler(mainLooper);
        appContext = getApplicationContext();
        Context context = getApplicationContext();
        // Image loader configuration with its defaults filled in
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).threadPoolSize(5).build());
        // The channel ids are fixed, so every launch registers the same three channels again
        // instead of adding new ones.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel foreground = new NotificationChannel("foreground", getString(R.string.Foreground_Service_Notification_channel), NotificationManager.IMPORTANCE_MIN);
        // A null sound makes every notification on this channel silent.
        foreground.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(foreground);
        // The value 3 equals NotificationManager.IMPORTANCE_DEFAULT, so the notify and access
        // channels have the same importance and only the foreground channel is lower.
        NotificationChannel notify = new NotificationChannel("notify", getString(R.string.notify_channel), 3);
        notify.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(notify);
        NotificationChannel access = new NotificationChannel("access", getString(R.string.access_channel), NotificationManager.IMPORTANCE_DEFAULT);
        access.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        notificationManager.createNotificationChannel(access);
        Thread.getDefaultUncaughtExceptionHandler();
    }

}
