/*
 * Click handler for the about screen. The mode fixed at construction picks the action: mode 0 goes
 * back, and any other mode opens the privacy policy page.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixsano.fulldp.activities.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final int mode;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                // A VIEW intent carrying an https Uri is resolved by the system to an app that can
                // show web pages.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://app.example/full-image-dp-privacy-policy/"));
                activity.startActivity(intent);
                break;
            }
        }
    }
