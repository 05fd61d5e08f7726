/*
 * Backs a ViewPager with views built beforehand: instantiateItem adds the stored view to the
 * container and returns that same view as the page key, destroyItem removes it again, and
 * isViewFromObject matches by identity.
 */
package viewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over ready-made page views, one page per entry of views. After views changes,
 * notifyDataSetChanged rebuilds every page.
 */
public final class PageViewsAdapter extends PagerAdapter {
    /**
     * Must be set before the pager asks for pages, since getCount reads its size; every entry must
     * be a View or instantiateItem fails its cast.
     */
    public ArrayList views;

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = (View) views.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Answering POSITION_NONE for every key means the pager can keep no old page at its
        // position.
        return POSITION_NONE;
    }
}
