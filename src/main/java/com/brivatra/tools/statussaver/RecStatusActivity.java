/*
 * Shows saved statuses in four tabs of a ViewPager. onCreate sets the layout and back button, then
 * fills a pager adapter with four fragments and links the tab layout to it. It then gives each tab
 * a custom text view, adds a selection listener and loads a banner. onResume and onDestroy write a
 * shared static string that records whether this screen is open.
 */
package com.brivatra.tools.statussaver;

import app.screen.ScreenSetup;
import app.screen.ScreenTheme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivatra.tools.R;
import com.brivatra.tools.ui.HomeActivity;

import app.events.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.tabs.TabSelectionListener;

import app.status.PhotosStatusFragment;
import app.status.VideosStatusFragment;
import app.status.WhatsAppStatusFragment;
import app.status.WhatsAppBusinessFragment;

import app.beldazo.StatusPagerAdapter;

import host.ViewBindings;

public class RecStatusActivity extends AppCompatActivity {

    /**
     * The banner is loaded into this container at the end of onCreate.
     */
    public FrameLayout adContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // finish closes this screen before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_gallery_);
        findViewById(R.id.back).setOnClickListener(new ActionClickListener(10, this));
        ScreenSetup.prepare(this);
        ScreenTheme.apply(this);
        adContainer = findViewById(R.id.ad_container);
        viewPager = findViewById(R.id.viewPager);
        // The order in which fragments are added sets tab positions 0 to 3, and the custom tab
        // texts below must follow the same order.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());


        adapter.addFragment(new WhatsAppStatusFragment(), "Whatsapp");
        adapter.addFragment(new WhatsAppBusinessFragment(), "WA Business");
        adapter.addFragment(new PhotosStatusFragment(), "Photos");
        adapter.addFragment(new VideosStatusFragment(), "Videos");
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        this.tabLayout = tabLayout;

        // One tab is created per adapter page, so getTabAt(0) to getTabAt(3) exist only because
        // four fragments were added. With three pages, getTabAt(3) would return null and
        // setCustomView would throw.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab inflates its own view, because a view can have only one parent. The parent is
        // null since the tab layout attaches the view itself.
        TextView whatsAppTabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        whatsAppTabView.setText("Whatsapp");
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(whatsAppTabView);
        TextView businessTabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        businessTabView.setText("WA Business");
        TabLayout.Tab businessTab = tabLayout.getTabAt(1);
        businessTab.setCustomView(businessTabView);
        TextView photosTabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        photosTabView.setText("Photos");
        TabLayout.Tab photosTab = tabLayout.getTabAt(2);
        photosTab.setCustomView(photosTabView);
        TextView videosTabView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        videosTabView.setText("Videos");
        TabLayout.Tab videosTab = tabLayout.getTabAt(3);
        videosTab.setCustomView(videosTabView);
        TabSelectionListener listener = new TabSelectionListener(this, 1);
        tabLayout.addOnTabSelectedListener(listener);
        // The banner is requested last, after the container reference has been stored.
        ViewBindings.loadBanner(this, adContainer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set to "StrClosed" when the screen is destroyed, the counterpart of "StrOpen" set in
        // onResume.
        com.bumptech.glide.InterstitialGate.openScreenState = "StrClosed";
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Written on every resume, so the state reads "StrOpen" again after returning from another
        // screen.
        com.bumptech.glide.InterstitialGate.openScreenState = "StrOpen";
    }
}
