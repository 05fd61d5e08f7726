/*
 * Keeps the pager's host activity in step with the selected page: each selection writes the new
 * position into its index, looks up the matching path in PathStore.IMAGE_PATHS and sets the arrow
 * buttons' visibility, so that list must hold one path per page in pager order.
 */
package viewer;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.draveto.PageViewr;

import data.PathStore;

/**
 * Page listener of the image pager (kind 0, PageViewr): keeps the shown index and path, and hides
 * the left arrow on the first page and the right arrow on the last.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final Activity activity;
    public final int kind;

    public PageChangeListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        // The cast throws ClassCastException if the listener was built with an activity that is no
        // PageViewr.
        PageViewr pageViewr = (PageViewr) activity;
        pageViewr.index = position;
        pageViewr.currentPath = PathStore.IMAGE_PATHS.get(position);
        // PageViewr adds this listener after building the pages and looks the arrows up after
        // that, so a page change before then finds no arrows yet.
        if (pageViewr.leftButton != null) {
            pageViewr.leftButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
            // With three paths, position 0 hides the left arrow and position 2 equals size - 1 and
            // hides the right one; INVISIBLE keeps the arrows' space in the layout.
            pageViewr.rightButton.setVisibility(position < PathStore.IMAGE_PATHS.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
