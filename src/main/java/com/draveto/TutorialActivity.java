/*
 * Tutorial page that shows a "Click to dismiss" toast, passes taps on its root layout to
 * ActionClickListener with code 8 and this activity, and finishes on back.
 */
package com.draveto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.events.ActionClickListener;

public class TutorialActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_page);
        Toast.makeText(this, "Click to dismiss", Toast.LENGTH_LONG).show();
        ( (LinearLayout) findViewById(R.id.Layout_TutorialActivity) )
                .setOnClickListener(new ActionClickListener(8, this));
    }

    @Override
    public final void onBackPressed() {
        super.finish();
    }
}
