/*
 * Shows the splash layout edge to edge and, after 4500 ms, runs TaskRunnable 20 with this activity
 * through a Handler.
 */
package com.brivatra.tools.ui;

import android.os.Bundle;
import android.os.Handler;

import androidx.core.view.WindowCompat;
import com.brivatra.tools.R;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.TaskRunnable;

public class SplashActivity extends AppCompatActivity {

    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        handler = new Handler();
        handler.postDelayed(new TaskRunnable(20, this), 4500L);

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing all pending callbacks keeps the delayed task from running if the splash is
        // destroyed before the 4.5 seconds pass.
        handler.removeCallbacksAndMessages(null);
    }
}
