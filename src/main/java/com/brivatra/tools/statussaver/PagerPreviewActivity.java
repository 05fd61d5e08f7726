/*
 * Builds one page view per MediaItem from the intent and shows them in a ViewPager; adapter.views
 * and mediaItems stay index-aligned, which removeItem relies on when it drops one position from
 * both. Pages load through Glide, from a parsed URI or a plain path, and video pages add a play
 * mark that hands the item to PlayClickListener. The save helpers share openDownload, which
 * inserts a row in the media store's Downloads table and returns its output stream, so moveFile's
 * URI branch, saveImage and saveVideo all land in a per-type subfolder of Download.
 */
package com.brivatra.tools.statussaver;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.events.ActionClickListener;
import app.media.MediaItem;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

import viewer.PageViewsAdapter;

/**
 * Full-screen pager over the "images" list of a status grid, opened at "position". scopedStorage
 * says the paths are document URI strings (used from API 30), and statusdownload is "download"
 * when the list comes from the saved-files tabs. The toolbar buttons go to ActionClickListener
 * kind 9. A result of 10 tells the grid to reload after a delete.
 */
public class PagerPreviewActivity extends AppCompatActivity {
    /**
     * Parcelled list from the intent, kept in the same order as adapter.views.
     */
    public ArrayList<MediaItem> mediaItems;
    public ViewPager viewPager;
    public PageViewsAdapter adapter;
    /**
     * Copied from scopedStorage; it takes effect only on API 30 and up, where paths are then
     * parsed as URIs.
     */
    public boolean useContentUri;
    public String statusDownload;
    // Folder the move button saves into: Download/StatusBox, with Images and Videos below it.
    public String destination;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_preview);
        Intent intent = getIntent();
        // The images extra is required: without it mediaItems is null and the loop below throws.
        mediaItems = intent.getParcelableArrayListExtra("images");
        useContentUri = intent.getBooleanExtra("scopedStorage", false);
        statusDownload = intent.getStringExtra("statusdownload");
        // Built from the external storage root; only the plain-file branch of moveFile copies into
        // a folder path like this, while the URI branch writes through openDownload.
        destination = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox";

        viewPager = findViewById(R.id.viewPager);
        adapter = new PageViewsAdapter();
        // Every page is built up front, one per item, before the adapter is attached, so the pager
        // never sees a partly filled list.
        adapter.views = new ArrayList();
        for (MediaItem item : mediaItems) {
            adapter.views.add(buildPage(item));
        }
        viewPager.setAdapter(adapter);
        // Opens at the tapped item, or at the first page when position is absent.
        viewPager.setCurrentItem(intent.getIntExtra("position", 0));

        findViewById(R.id.imgback).setOnClickListener(new ActionClickListener(9, this));
        findViewById(R.id.imgshare).setOnClickListener(new ActionClickListener(9, this));
        findViewById(R.id.imgwshare).setOnClickListener(new ActionClickListener(9, this));
        findViewById(R.id.imgmove).setOnClickListener(new ActionClickListener(9, this));
        findViewById(R.id.imgdel).setOnClickListener(new ActionClickListener(9, this));
        // Saved files already sit in the destination folder, so they have nothing to move.
        if ("download".equals(statusDownload)) {
            findViewById(R.id.imgmove).setVisibility(View.GONE);
        }
    }

    /**
     * One page: the picture, or for a video its first frame with a play mark that opens the
     * player.
     */
    public final View buildPage(MediaItem item) {
        FrameLayout page = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Both tests are needed: with the flag set on an older device the path is still handed to
        // Glide as a plain string.
        if (useContentUri && Build.VERSION.SDK_INT >= 30) {
            Glide.with(this).load(Uri.parse(item.path)).into(image);
        } else {
            Glide.with(this).load(item.path).into(image);
        }
        // Only the extension decides, so a video whose path ends in another suffix gets no play
        // mark and no tap handler.
        if (isVideoFile(item.path)) {
            ImageView play = new ImageView(this);
            play.setImageResource(R.color.ctl_play);
            // 64 dp in pixels; for example density 2.0 gives a 128-pixel square, and the int cast
            // truncates any fraction.
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            page.addView(play, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
            // The tap handler sits on the whole page, not only on the play mark.
            page.setOnClickListener(new PlayClickListener(this, item));
        }
        return page;
    }

    /**
     * Removes the item at position from the pager after its file was deleted, and tells the grid
     * to reload. With no item left the screen closes.
     */
    public final void removeItem(int position) {
        // Both lists drop the same index before the adapter is notified, so page i still shows
        // item i; position must be in range or ArrayList throws.
        mediaItems.remove(position);
        adapter.views.remove(position);
        adapter.notifyDataSetChanged();
        // The result is set before a possible finish, so the grid learns of the delete whether or
        // not pages remain.
        setResult(10);
        if (mediaItems.isEmpty()) {
            finish();
        }
    }

    /**
     * Saves the status at path into destination, under Images or Videos: a document URI through
     * the media store (API 30 and up), a plain file by copying it.
     */
    public final void moveFile(String destination, String path) throws IOException {
        // Same test as buildPage, so a path is read the way it was displayed.
        if (useContentUri && Build.VERSION.SDK_INT >= 30) {
            Uri uri = Uri.parse(path);
            // Name and MIME type come from the document itself, so the copy keeps the original's
            // name and type.
            String name = DocumentFile.fromSingleUri(this, uri).getName();
            String type = getContentResolver().getType(uri);
            // This method closes only the input; the output from openDownload is handed to
            // FileUtils.copyStream.
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                // isVideoFile runs on the URI string, so a document URI that does not end in a
                // video extension is saved under Images.
                FileUtils.copyStream(in, openDownload(this, isVideoFile(path) ? "Videos" : "Images", type, name));
            } finally {
                in.close();
            }
        } else {
            File source = new File(path);
            // For example source a.mp4 is copied to destination/Videos/a.mp4, keeping its own file
            // name.
            FileUtils.copyFile(source, new File(destination + File.separator + (isVideoFile(path) ? "Videos" : "Images"), source.getName()));
        }
        // Reached only when the copy threw nothing, so a failed save shows no toast.
        Toast.makeText(this, "Saved to Download/StatusBox", Toast.LENGTH_SHORT).show();
    }

    public static boolean isImageFile(String path) {
        // Lower-casing with Locale.ROOT keeps the test independent of the device language; the
        // pattern must match the whole string, so photo.JPG matches and photo.jpg.tmp does not.
        return path.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)$");
    }

    public static boolean isVideoFile(String path) {
        // Same whole-string test; a path such as notes.txt gives false here and in isImageFile.
        return path.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|mkv|webm|mov|avi|m4v|mpeg|mpg)$");
    }

    /** Writes bitmap as Download/StatusBox/Images/name, PNG when mimeType says so, else JPEG. */
    public static void saveImage(Context context, Bitmap bitmap, String mimeType, String name) throws IOException {
        OutputStream out = openDownload(context, "Images", mimeType, name);
        try {
            // Any mimeType other than image/png, null included, selects JPEG; quality 100 is
            // ignored for PNG.
            bitmap.compress("image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
    }

    /** Copies the video at source to Download/StatusBox/Videos/name. */
    public static void saveVideo(Context context, Uri source, String mimeType, String name) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(source);
        // openInputStream can return null, for example after the provider crashed; turning that
        // into an IOException gives callers one failure type.
        if (in == null) {
            throw new IOException("Couldn't read " + source);
        }
        try {
            FileUtils.copyStream(in, openDownload(context, "Videos", mimeType, name));
        } finally {
            in.close();
        }
    }

    /**
     * Creates Download/StatusBox/folder/name through the media store's Downloads table (API 29 and
     * up), where an app writes without a storage permission, and opens it for writing.
     */
    public static OutputStream openDownload(Context context, String folder, String mimeType, String name) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // For example folder Videos gives the relative path Download/StatusBox/Videos.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + File.separator + "StatusBox" + File.separator + folder);
        // MediaStore.Downloads exists only from API 29; insert returns null when no row could be
        // made.
        Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        // A null uri skips opening, so a failed insert and a failed open end in the same
        // IOException below.
        OutputStream out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Couldn't create " + name + " in Download/StatusBox/" + folder);
        }
        return out;
    }
}
