/*
 * Popup menu handler for one history entry. When the delete item is chosen and the file is removed
 * from disk, it shows a toast and posts a HistoryRefreshTask to the main looper, to run one second
 * later.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.CrashReportingHelper;
import app.tasks.HistoryRefreshTask;

import android.os.Handler;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixsano.fulldp.R;
import com.ixsano.fulldp.activities.HistoryActivity;

import java.io.File;

public final class DeleteMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final File file;
    public final HistoryActivity activity;
    public DeleteMenuListener(File file, HistoryActivity activity) {
        this.file = file;
        this.activity = activity;
    }
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        File file = this.file;
        Intrinsics.checkNotNullParameter(file, "$file");
        HistoryActivity historyActivity = activity;
        Intrinsics.checkNotNullParameter(historyActivity, "this$0");
        // The toast and refresh happen only when File.delete returns true. A failed delete or any
        // other menu item does nothing, yet the click is still reported as handled.
        if (menuItem.getItemId() == R.id.delete && file.delete()) {
            CrashReportingHelper.showToast(historyActivity, "Deleted");
            new Handler(historyActivity.getMainLooper()).postDelayed(new HistoryRefreshTask(21, historyActivity), 1000L);
        }
        return true;
    }

}
