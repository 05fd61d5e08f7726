/*
 * Static slot for the one toast on screen, so a new toast can cancel the old one.
 */
package toast;

import android.widget.Toast;

/**
 * The toast CrashReportingHelper.showToast showed last, cancelled before the next one shows.
 */
public final class ToastHolder {
    public static Toast current;

    private ToastHolder() {
    }
}
