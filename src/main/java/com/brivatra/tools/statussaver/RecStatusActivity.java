package com.brivatra.tools.statussaver;

import app.screen.ScreenSetup;
import app.screen.ScreenTheme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

    public FrameLayout adContainer;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_gallery_);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new ActionClickListener(10, this));
        ScreenSetup.prepare(this);
        ScreenTheme.apply(this);
        TextView textView = (TextView) findViewById(R.id.titleTxt);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The order in which fragments are added sets the tab indexes 0 to 3 that getTabAt uses
        // below.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());


        adapter.addFragment(new WhatsAppStatusFragment(), "Whatsapp");
        adapter.addFragment(new WhatsAppBusinessFragment(), "WA Business");
        adapter.addFragment(new PhotosStatusFragment(), "Photos");
        adapter.addFragment(new VideosStatusFragment(), "Videos");
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        this.tabLayout = tabLayout;

        // Creates the tabs from the adapter; getTabAt would return null if this ran later.
        tabLayout.setupWithViewPager(viewPager);

        TextView inflate = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        inflate.setText("Whatsapp");
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(inflate);
        TextView inflate2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        inflate2.setText("WA Business");
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        tab2.setCustomView(inflate2);
        TextView inflate3 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        inflate3.setText("Photos");
        TabLayout.Tab tab3 = tabLayout.getTabAt(2);
        tab3.setCustomView(inflate3);
        TextView inflate4 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        inflate4.setText("Videos");
        TabLayout.Tab tab4 = tabLayout.getTabAt(3);
        tab4.setCustomView(inflate4);
        TabSelectionListener listener = new TabSelectionListener(this, 1);
        // The contains check keeps repeated setup from registering the same listener twice.
        tabLayout.addOnTabSelectedListener(listener);
        // Runs after adContainer is assigned, since the container is passed in.
        ViewBindings.bind(this, adContainer);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only this reset clears the flag, so a paused but live screen still reads "StrOpen".
        com.bumptech.glide.InterstitialGate.openScreenState = "StrClosed";
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set again on every resume, including a return from another screen.
        com.bumptech.glide.InterstitialGate.openScreenState = "StrOpen";
    }
}
