/*
 * Keeps two parallel lists, fragments and titles, that addFragment grows together, so a position
 * indexes the same page in both. Pages should be added before the adapter is set on a pager; later
 * additions need notifyDataSetChanged.
 */
package app.beldazo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the status screen, one tab per fragment in the order added. Only the tab on screen is
 * resumed, so a tab's onResume runs each time it is opened.
 */
public final class StatusPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();

    public StatusPagerAdapter(FragmentManager manager) {
        // With this behaviour, pages that are off screen are held at STARTED, never RESUMED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public final void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
