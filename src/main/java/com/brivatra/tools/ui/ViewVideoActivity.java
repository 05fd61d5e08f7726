package com.brivatra.tools.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivatra.tools.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.ViewVideoClickListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import app.media.ScanListener;

public class ViewVideoActivity extends AppCompatActivity {

    public VideoView videoView;
    public ImageView backButton, shareButton, saveButton, deleteButton;
    // File path of the video shown, from the extra named by R.string.mainPath_key.
    public String path;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item_view_video);
        path = getIntent().getStringExtra(getResources().getString(R.string.mainPath_key));

        // Hide the action bar
        getSupportActionBar().hide();
        videoView = findViewById(R.id.videoView);
        backButton = findViewById(R.id.backButton);
        shareButton = findViewById(R.id.shareButton);
        saveButton = findViewById(R.id.saveButton);
        deleteButton = findViewById(R.id.deleteButton);

        shareButton.setOnClickListener(new ViewVideoClickListener(this, 1));
        saveButton.setOnClickListener(new ViewVideoClickListener(this, 2));
        deleteButton.setOnClickListener(new ViewVideoClickListener(this, 0));


        // Any exception while setting up playback is ignored, leaving the screen and its buttons
        // usable without a playing video.
        try {
            MediaController mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);
            mediaController.setMediaPlayer(videoView);
            Uri uri = Uri.parse(path);
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(uri);
            videoView.start();
        } catch (Exception e) {


        }

        backButton.setOnClickListener(new ViewVideoClickListener(this, 3));




    }


    /**
     * Copies fromFile into the directory toFile under the same name, recreating directory trees.
     * For example, copying /a/b that holds c.mp4 into /x gives /x/b/c.mp4. A failing entry is
     * printed and ends the copy, and the caller gets it as an unchecked exception.
     */
    public final void copyFilesRecursively(String fromFile, String toFile) {
        try {
            File sourceFile = new File(fromFile);
            File targetFile = new File(toFile, sourceFile.getName());

            if (sourceFile.isDirectory()) {
                String[] childNames = sourceFile.list();
                int length = childNames.length;

                for (int i = 0; i < length; i++) {
                    copyFilesRecursively((new File(sourceFile, childNames[i])).getPath(), targetFile.getPath());
                }
            } else {
                copyFile(sourceFile, targetFile);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

    }

    /**
     * Creates missing parent directories, then overwrites targetFile from offset 0. The media scan
     * makes the copy visible to other apps, and both channels are closed even when the copy fails.
     */
    public final void copyFile(File sourceFile, File targetFile) throws IOException {
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        if (!targetFile.exists()) {
            targetFile.createNewFile();
        }

        FileChannel sourceChannel = null;
        FileChannel targetChannel = null;

        try {
            sourceChannel = new FileInputStream(sourceFile).getChannel();

            targetChannel = new FileOutputStream(targetFile).getChannel();

            targetChannel.transferFrom(sourceChannel, 0, sourceChannel.size());

            String[] scanPaths = {
                    targetFile.toString()
            };

            MediaScannerConnection.scanFile(getApplicationContext(), scanPaths, null, new ScanListener(3 , this));
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }

            if (targetChannel != null) {
                targetChannel.close();
            }
        }


    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
