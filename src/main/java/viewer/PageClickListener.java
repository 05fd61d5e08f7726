/*
 * Acts on the hosting PageViewr for each button: stepping its ViewPager back or forward, copying
 * the image of the current page into a folder under external storage, or finishing the activity.
 * The current page's path is read from PathStore.IMAGE_PATHS at the pager's current item, so that
 * list must line up with the pages.
 */
package viewer;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.draveto.PageViewr;
import com.draveto.R;

import data.PathStore;

/**
 * Buttons of the image pager, told apart by kind: 0 previous page, 1 next page, 2 copies the shown
 * image into the StatusBox folder, 3 closes the pager.
 */
public final class PageClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PageViewr pageViewr = (PageViewr) activity;
        switch (kind) {
            case 0:
                // ViewPager clamps an item outside its range, so previous on page 0 stays on page
                // 0 and next on the last page stays there.
                pageViewr.viewPager.setCurrentItem(pageViewr.viewPager.getCurrentItem() - 1);
                break;
            case 1:
                pageViewr.viewPager.setCurrentItem(pageViewr.viewPager.getCurrentItem() + 1);
                break;
            case 2: {
                // copyRecursively reports its own failures, so the toast only says where the copy
                // went.
                String folder = Environment.getExternalStorageDirectory() + "/" + pageViewr.getString(R.string.this_parth_is_working);
                pageViewr.copyRecursively(PathStore.IMAGE_PATHS.get(pageViewr.viewPager.getCurrentItem()), folder);
                Toast.makeText(pageViewr, "Saved to " + folder, Toast.LENGTH_SHORT).show();
                break;
            }
            // Any kind other than 0, 1 or 2 lands here and closes the pager.
            default:
                pageViewr.finish();
        }
    }
}
