/*
 * Hosts the home screen. onCreate lays out the navigation drawer and banner slot, stores 0 under
 * "show_time", starts notification-access setup, asks for a full-screen ad load and wires the
 * drawer and profile listeners. Taps on menu entries reach onMenuClick, which either starts a
 * screen directly or hands a task to InterstitialGate.showThenRun. The status entry is gated on
 * API 33 and up by a persisted folder grant saved under "whatsapp_saf_uri", and below that by the
 * two storage permissions. A storage request made with code 1 comes back through
 * onRequestPermissionsResult, which opens RecStatusActivity.
 */
package com.brivatra.tools.ui;

import androidx.core.content.ContextCompat;

import session.AppSession;

import androidx.core.app.ActivityCompat;

import adcallbacks.FullScreenCallback;

import bubble.NotificationAccess;
import bubble.NotificationPermission;

import host.ViewBindings;

import adloading.InterstitialConsumer;
import adloading.InterstitialLoadHandler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import tordatia.whatsbubble.whatsbubble.activities.MenuActivity;

import com.bumptech.glide.InterstitialGate;
import com.bumptech.glide.AdScreen;
import com.google.android.gms.internal.ads.B6;
import com.google.android.material.datepicker.ScreenClickListener;
import com.google.android.material.navigation.NavigationView;
import com.brivatra.tools.MyApplication;
import com.brivatra.tools.R;
import com.brivatra.tools.statussaver.RecStatusActivity;
import com.ixsano.fulldp.activities.MainActivity;

import app.status.SaveFilesTask;
import app.ui2.HomeNavigator;

import analytics.EventLogger;

import drawer.DrawerAdapter;
import drawer.DrawerItem;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by onBackPressed, so back handling relies on onCreate having
     * already run.
     */
    public  DrawerLayout drawerLayout;
    public  NavigationView navigationView;
    public  FrameLayout contentFrame;


    @Override
    public final void onBackPressed() {
        // An open START drawer closes; otherwise, including when no START drawer is found, the
        // activity finishes.
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawers();
        else finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.appColor));
        setContentView(R.layout.activity_main);

        MyApplication application;
        // Reads the shared application instance under the class lock; it is dereferenced straight
        // away, so a null instance here would throw.
        synchronized (MyApplication.class) {
            application = MyApplication.instance;
        }
        application.lifecycleHelper.onAppMoveToForeground();

        // Initialize views
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        contentFrame = findViewById(R.id.adContainer);

        AppSession.getInstance().refresh();
        AppSession.getInstance().refresh();


        // Each time this screen is created, "show_time" in the private "ad" preferences is reset
        // to 0, so any count kept there starts again from this screen.
        getSharedPreferences("ad", Context.MODE_PRIVATE).edit().putInt("show_time", 0).apply();

        ViewBindings.loadBanner(this, contentFrame);

        NotificationAccess.init(this);
        NotificationPermission.start(this);

        // Preload the interstitial ad
        try {
            // The static AdScreen.adsContext is pointed at this activity first, and that same
            // field is then passed to the load call.
            AdScreen.adsContext = this;
            try {
                FullScreenCallback fullScreenContentCallback = new FullScreenCallback();
                InterstitialConsumer onAdLoaded = new InterstitialConsumer(4);
                InterstitialLoadHandler loadCallback = new InterstitialLoadHandler(onAdLoaded);
                B6.a(
                        AdScreen.adsContext,
                        "ca-app-pub-0000000000000000/0000000000",
                        loadCallback,
                        fullScreenContentCallback);
            } catch (Exception e) {
                // Any failure while building the callbacks or starting the load is only printed,
                // so the rest of onCreate still runs and the screen still opens.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.navProfile).setOnClickListener(new ScreenClickListener(5, this));

        // Set navigation item click listener
        navigationView.setNavigationItemSelectedListener(new HomeNavigator(this, 0));

        // Set up RecyclerView
        List<DrawerItem> navigationItems = new ArrayList<DrawerItem>(5);
        navigationItems.add(new DrawerItem(R.drawable.baseline_lock_24, "Privacy policy"));
        navigationItems.add(new DrawerItem(R.drawable.baseline_info_24, "About us"));
        navigationItems.add(new DrawerItem(R.drawable.baseline_app_settings_alt_24, "Credits"));
        navigationItems.add(new DrawerItem(R.drawable.baseline_share_24, "Share"));

        HomeNavigator navigatorListener =  new HomeNavigator(this,3);
        DrawerAdapter drawerAdapter = new DrawerAdapter();
        // The adapter's fields are assigned directly before setAdapter, so its context, items and
        // listener are all in place when the list first binds rows.
        drawerAdapter.context = this;
        drawerAdapter.items = navigationItems;
        drawerAdapter.listener = navigatorListener;

        RecyclerView drawerListView = findViewById(R.id.drawerListView);
        drawerListView.setAdapter(drawerAdapter);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the shared screen-state string on InterstitialGate when this activity is
        // destroyed.
        InterstitialGate.openScreenState = "StrClosed";
    }

    /**
     * Opens the profile page in whatever app handles ACTION_VIEW for the link. If no app does,
     * startActivity throws, and the exception is only printed.
     */
    public void onFbClick (View view){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleTools"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way as onFbClick, with a different profile link.
     */
    public void onInstaClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/SampleTools/"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, sent from onMenuClick, leads on. When both results are granted the
        // status screen opens; a denial leaves the user on the home screen with no message.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions are granted
            startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
        }
    }


/**
 * Dispatches on the tapped view's id, and an id matching none of the branches does nothing. The
 * direct chat, full DP and video entries log an analytics event before they act.
 */
public void onMenuClick(View view)
{
    if(view.getId() == R.id.navSettings) startActivity(new Intent(this, MenuActivity.class));
    else if (view.getId()==R.id.navSendMessage){

        EventLogger.logEvent(this,
                "direct_chat",
                "direct chat");
        startActivity(new Intent(this, SendMessageActivity.class));

    }
    else if(view.getId()==R.id.navStatus)
    {
         if (Build.VERSION.SDK_INT >= 33) {
            // Android 13 (API level 33) or higher

             String targetUri = PreferenceManager.getDefaultSharedPreferences(this).getString("whatsapp_saf_uri", "");

            // Check whether the saved folder URI still has persisted read and write access
             List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
             boolean allowed = false;
             // A grant counts only when its URI string matches the saved one exactly and it
             // carries both read and write access. A read-only grant on the same folder therefore
             // leaves allowed false.
             for(int i=0; i<permissions.size(); i++){
                 if(permissions.get(i).getUri().toString().equals(targetUri)){
                     if(permissions.get(i).isWritePermission() && permissions.get(i).isReadPermission())
                         allowed=true;
                 }
             }
            // With a full grant, HomeNavigator code 1 runs behind the ad gate; otherwise
            // RecStatusActivity opens instead.
            if (allowed) {
                InterstitialGate.showThenRun(this,new HomeNavigator(this,1));

            } else {
                startActivity(new Intent(HomeActivity.this, RecStatusActivity.class));
            }
        }


         else {
            // Android 12 (API level 32) or lower

            // Check if the app has the storage permissions (WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE)
            boolean hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Both permissions are requested together even when one is already held, so the result
            // arrays hold READ then WRITE in that order.
            if (!hasWritePermission || !hasReadPermission) {
                // If any permission is missing, request both at once
                String[] permissionsToRequest = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Request code 1 ties this request to the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissionsToRequest, 1);
            } else {
                InterstitialGate.showThenRun(this,new HomeNavigator(this,2));

            }
        }



    }

    else if (view.getId() == R.id.navSavedImage)
    {
        // Saved images go through the ad gate with SaveFilesTask 1 instead of a direct
        // startActivity.
        InterstitialGate.showThenRun(this,new SaveFilesTask(1,this));



    }
    else if (view.getId() == R.id.navDp)
    {

        EventLogger.logEvent(this,
                "full_dp",
                "full dp");
        startActivity(new Intent(this, MainActivity.class));
    }
    else if (view.getId() == R.id.navSaveVideo)
    {
        EventLogger.logEvent(this,
                "coming_soon",
                "Coming soon");

        // This entry starts no screen; it only logs its event and shows a short toast.
        Toast.makeText(this, "Coming soon....", Toast.LENGTH_SHORT).show();

    }
}


}
