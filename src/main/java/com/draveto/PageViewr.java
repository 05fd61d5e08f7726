/*
 * Shows the images listed in PathStore.IMAGE_PATHS as a swipeable pager of zoomable views, opened
 * at the position given by the intent's "id" extra. Left, right, menu and close buttons go to
 * PageClickListener with codes 0 to 3, and page changes go to PageChangeListener. The activity
 * passes itself to each listener and keeps its state in public fields. It can also copy files and
 * directory trees, asking the media scanner to index each copied file. On resume it opens
 * TutorialActivity once per preferences store.
 */
package com.draveto;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;


import androidx.appcompat.app.AppCompatActivity;

import data.PathStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import viewer.PageViewsAdapter;
import viewer.PageChangeListener;
import viewer.PageClickListener;
import app.media.ScanListener;

public class PageViewr extends AppCompatActivity {
    /**
     * Holds the pages; this same list object becomes the adapter's views, so the adapter sees
     * every page added to it.
     */
    public ArrayList imageViews;
    public int count;
    /**
     * After onCreate, this and currentImageView hold the path and view of the last image built,
     * not the page on screen.
     */
    public String currentPath;
    public SubsamplingScaleImageView currentImageView;
    public ImageView leftButton;
    public ImageView rightButton;
    public ImageView menuButton;
    public ViewPager viewPager;
    /**
     * Loop counter for onCreate; it ends equal to the number of image paths.
     */
    public int index;
    public int startIndex;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Copies one file's bytes with a channel transfer, first creating missing parent directories
     * and an empty destination; FileOutputStream truncates an existing destination, so it is
     * overwritten. I/O errors propagate to the caller, and the finally block closes whichever
     * channels were opened, including the source when opening the destination fails.
     */
    public final void copyFile(File source, File destination) throws IOException {
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        if (!destination.getParentFile().exists()) destination.getParentFile().mkdirs();
        if (!destination.exists()) destination.createNewFile();
        try {
            sourceChannel = new FileInputStream(source).getChannel();
            destinationChannel = new FileOutputStream(destination).getChannel();
            long size = sourceChannel.size();
            destinationChannel.transferFrom(sourceChannel, 0L, size);
            // The scan is requested only after the transfer returns; passing null MIME types
            // leaves the type to the scanner.
            MediaScannerConnection.scanFile(this.getApplicationContext(), new String[]{destination.toString()}, null, new ScanListener(1, this));
        } finally {
            if (sourceChannel != null)
                sourceChannel.close();
            if (destinationChannel != null)
                destinationChannel.close();
        }
    }

    /**
     * Copies path into destinationPath under the same name and mirrors directories:
     * copyRecursively("/a/pics", "/b") sends /a/pics/x.jpg to /b/pics/x.jpg. Each call catches its
     * own exceptions, so a failing child is printed while its siblings still copy. An empty
     * directory creates nothing, because folders only appear when copyFile makes parents.
     */
    public final void copyRecursively(String path, String destinationPath) {
        try {
            File file = new File(path);
            File destinationFile = new File(destinationPath, file.getName());
            if (file.isDirectory()) {
                String[] files = file.list();
                int len = files.length;
                int i = 0;
                while (i < len) {
                    String childName = files[i];
                    // The child's destination is this entry's mirrored path, which goes one level
                    // deeper with each recursion.
                    this.copyRecursively(new File(file, childName).getPath(), destinationFile.getPath());
                    i = (i + 1);
                }
            } else {
                this.copyFile(file, destinationFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.getSupportActionBar().hide();
            // Any failure is printed and the screen still loads.
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }

        this.setContentView(R.layout.page_view);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the activity's lifetime and reused by onResume.
        this.prefsEditor = this.prefs.edit();

        LinearLayout linearLayout = super.findViewById(R.id.frameBar_PageView);

        Bundle arguments = this.getIntent().getExtras();
        // The intent must carry extras, or getExtras returns null and this throws; a missing "id"
        // key reads as 0, the first page.
        this.startIndex = arguments.getInt("id");
        this.imageViews = new ArrayList();
        this.viewPager = (ViewPager) super.findViewById(R.id.viewPager_PageView);

        this.index = 0;
        // Builds one zoomable view per entry in PathStore.IMAGE_PATHS, each decoded as a full
        // bitmap.
        while (this.index < PathStore.IMAGE_PATHS.size()) {
            this.currentImageView = new SubsamplingScaleImageView(this);
            this.imageViews.add(this.currentImageView);
            this.currentPath = (String) PathStore.IMAGE_PATHS.get(this.index);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(this.currentPath, options);
            this.currentImageView.setImage(ImageSource.bitmap(bitmap));
            // A new adapter is built and set on every pass, each pointing at the shared list, so
            // after the last pass the pager shows all views and sits at startIndex. With no paths,
            // no adapter is set and setCurrentItem is never called.
            PageViewsAdapter adapter = new PageViewsAdapter();
            adapter.views = this.imageViews;
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(this.startIndex);
            this.index = (this.index + 1);
        }
        // Registered after the pager is filled, so the setCurrentItem calls in the loop never
        // reach this listener.
        viewPager.addOnPageChangeListener(new PageChangeListener(this, 0));

        ImageView favButton = (ImageView) super.findViewById(R.id.btnFav_PageView);
        ImageView simButton = (ImageView) super.findViewById(R.id.btnSim_PageView);
        this.leftButton = (ImageView) super.findViewById(R.id.btnLeft_PageView);
        this.rightButton = (ImageView) super.findViewById(R.id.btnRight_PageView);
        this.menuButton = (ImageView) super.findViewById(R.id.btnMenu_PageView);


        // Each button gets its own PageClickListener, told apart by its code number.
        this.leftButton.setOnClickListener(new PageClickListener(this, 0));
        this.rightButton.setOnClickListener(new PageClickListener(this, 1));
        this.menuButton.setOnClickListener(new PageClickListener(this, 2));

        ImageView closeButton = (ImageView) super.findViewById(R.id.btnClose_PageView);
        closeButton.setOnClickListener(new PageClickListener(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();

        //Show the Tutorial Activity the first time this screen is opened.
        if (this.prefs.getBoolean("FirstTimeTutorial", true)) {
            this.startActivity(new Intent(this.getApplicationContext(), com.draveto.TutorialActivity.class));
            // The flag reads as true when absent. Writing false right after starting the tutorial
            // stops it from opening on later resumes, and apply saves it in the background.
            this.prefsEditor.putBoolean("FirstTimeTutorial", false);
            this.prefsEditor.apply();
        }
    }
}
