package com.brivatra.tools.statussaver;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.material.datepicker.ScreenClickListener;
import com.brivatra.tools.R;

import app.events.ActionClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.status.StatusVideo;

/**
 * Full-screen player for the single video whose path is read from the static StatusVideo.path, so
 * that field must be set before this activity starts.
 */
public class VideoPreviewActivity extends AppCompatActivity {

    public VideoView videoView;
    public View overlayView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);

        // Set the activity to fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Find the back button and set its click listener
        ImageView backButton = findViewById(R.id.previewBackButton);
        backButton.setOnClickListener(new ActionClickListener(11,this));

        // Find the video view and overlay view
        videoView = findViewById(R.id.previewVideoView);
        overlayView = findViewById(R.id.overlayView);

        // Play the video at the shared status path
        videoView.setVideoPath(StatusVideo.path);
        videoView.start();

        videoView.setOnClickListener(new ScreenClickListener(4, this));

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Reload the video and start it again
        videoView.setVideoPath(StatusVideo.path);
        videoView.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
