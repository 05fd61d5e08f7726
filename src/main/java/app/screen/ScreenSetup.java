/*
 * Must run before ScreenTheme.apply. setStatusBarColor only takes effect once the translucent
 * status flag is cleared and the window draws bar backgrounds.
 */
package app.screen;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen colour its own status bar: drops a translucent bar and has the window draw the
 * system bar backgrounds. ScreenTheme.apply picks the colour.
 */
public final class ScreenSetup {
    public static void prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
