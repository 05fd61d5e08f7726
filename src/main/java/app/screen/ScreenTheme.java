/*
 * Paints the status bar with the app colour resource. The colour shows only if ScreenSetup.prepare
 * has already run on this window.
 */
package app.screen;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.brivatra.tools.R;

/**
 * Gives the status bar the app colour, after ScreenSetup.prepare.
 */
public final class ScreenTheme {
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.appColor));
    }
}
