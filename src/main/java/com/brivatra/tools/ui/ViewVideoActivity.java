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

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_item_view_video);
        path = getIntent().getStringExtra(getResources().getString(R.string.mainPath_key));

        // Hide the action bar
        getSupportActionBar().hide();
        // Hides the action bar only when it is showing, which avoids a redundant visibility
        // update.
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


       String tt = getResources().getString(R.string.mainPath_key);


    }


    /**
     * Copies fromFile into the directory toFile under the same name, recreating directory trees.
     * For example, copying /a/b that holds c.mp4 into /x gives /x/b/c.mp4. A failing entry is
     * printed and ends the copy, and the caller gets it as an unchecked exception.
     */
    public final void copyFilesRecursively(String fromFile, String toFile) {
        try {
            File file1 = new File(fromFile);
            File file = new File(toFile, file1.getName());

            if (file1.isDirectory()) {
                String[] arr = file1.list();
                int length = arr.length;

                for (int i = 0; i < length; i++) {
                    copyFilesRecursively((new File(file1, arr[i])).getPath(), file.getPath());
                }
            } else {
                copyFile(file1, file);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException(exception);
        }

    }

    /**
     * Creates missing parent directories, then overwrites file2 from offset 0. The media scan
     * makes the copy visible to other apps, and both channels are closed even when the copy fails.
     */
    public final void copyFile(File file, File file2) throws IOException {
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }

        if (!file2.exists()) {
            file2.createNewFile();
        }

        FileChannel fileChannel = null;
        FileChannel fileChannel2 = null;

        try {
            fileChannel = new FileInputStream(file).getChannel();

            fileChannel2 = new FileOutputStream(file2).getChannel();

            fileChannel2.transferFrom(fileChannel, 0, fileChannel.size());

            String[] strArr = {
                    file2.toString()
            };

            MediaScannerConnection.scanFile(getApplicationContext(), strArr, null, new ScanListener(3 , this));
        } finally {
            if (fileChannel != null) {
                fileChannel.close();
            }

            if (fileChannel2 != null) {
                fileChannel2.close();
            }
        }


    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
