/*
 * Opens one of two fixed web pages with a VIEW intent: index 0 opens the first and every other
 * index the second. Any exception from startActivity, such as having no app that handles the link,
 * is printed and the click does nothing more.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivatra.tools.ui.HomeActivity;

public final class WebLinkClickListener implements View.OnClickListener {
    public final int index;
    public final HomeActivity activity;

    public WebLinkClickListener(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Context homeActivity = this.activity;
        switch (i) {
            case 0:
                try {
                    // Uri.parse does not validate the string; a handler is only looked up when
                    // startActivity runs.
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.pixeltrue.com")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://flaticon.com")));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
