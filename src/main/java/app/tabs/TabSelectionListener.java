/*
 * Keeps a RecStatusActivity's pager in step with its TabLayout and marks the chosen tab through
 * the alpha of its custom view. Selecting a tab moves the pager to that tab's position and sets
 * alpha 1. Unselecting sets alpha 0.6. Reselecting repeats the selection step.
 */
package app.tabs;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.brivatra.tools.statussaver.RecStatusActivity;

/**
 * Tab listener of a tabbed screen; kind 1 is RecStatusActivity. The selected tab opens its page
 * and shows its title at full strength, the others are dimmed.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final int kind;

    public TabSelectionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((RecStatusActivity) activity).viewPager.setCurrentItem(tab.getPosition());
        // Tabs without a custom view skip the alpha change and keep their default look.
        if (tab.getCustomView() != null) {
            tab.getCustomView().setAlpha(1f);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() != null) {
            tab.getCustomView().setAlpha(0.6f);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // The open tab stays as it is; its title is already at full strength.
        onTabSelected(tab);
    }
}
