/*
 * Share button handler on the home screen: for indices 0 to 3 it restricts the given intent to one
 * app package and starts it, showing a short toast naming the app when no activity in that package
 * can handle it. Index 0 also logs an event before sharing. Any other index shows the system
 * chooser over all handling apps, titled "Share with".
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import analytics.EventLogger;

import com.brivatra.tools.ui.HomeActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int index;
    public final HomeActivity activity;
    public final Intent intent;

    public ShareClickListener(HomeActivity homeActivity, Intent intent, int i) {
        this.index = i;
        this.activity = homeActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Context homeActivity = this.activity;
        Intent intent = this.intent;
        switch (i) {
            case 0:
                EventLogger.logEvent(homeActivity, "status_saver", "status saver");
                // setPackage changes the stored intent object itself, so the package stays set on
                // it after this call.
                intent.setPackage("com.whatsapp");
                try {
                    homeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Install WhatsApp", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                intent.setPackage("com.facebook.katana");
                try {
                    homeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Install Facebook App", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                intent.setPackage("com.instagram.android");
                try {
                    homeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Install Instagram App", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                intent.setPackage("com.twitter.android");
                try {
                    homeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homeActivity, "Install Twitter App", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // createChooser wraps the intent so the system shows a picker of every app that
                // can handle it, with the given title.
                homeActivity.startActivity(Intent.createChooser(intent, "Share with"));
                return;
        }
    }
}
