/*
 * Adapts three callback types, a navigation item selection, an Action run and an OnEventListener
 * event, onto onSelected, which starts RecStatusActivity from the home activity. The index picks a
 * switch branch, and index 1 and every other index start the same activity.
 */
package app.ui2;

import app.action.Action;
import app.callbacks.OnEventListener;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import com.brivatra.tools.statussaver.RecStatusActivity;
import com.brivatra.tools.ui.HomeActivity;

public final class HomeNavigator implements OnEventListener, Action, NavigationView.OnNavigationItemSelectedListener {
    public final int index;
    public final HomeActivity activity;

    public HomeNavigator(HomeActivity homeActivity, int i) {
        this.index = i;
        this.activity = homeActivity;
    }

    /** As the NavigationView listener: every item does what onSelected does. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        onSelected();
        // Returning true tells NavigationView to show the item as selected.
        return true;
    }

    /** As the Action run after the ad gate. */
    @Override
    public final void execute() {
        onSelected();
    }

    @Override
    public final void onSelected() {
        int i = this.index;
        Context homeActivity = this.activity;
        switch (i) {
            case 1:
                // getClass() is called only so that a null activity throws NullPointerException
                // right away.
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) RecStatusActivity.class));
                return;
            default:
                homeActivity.getClass();
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) RecStatusActivity.class));
                return;
        }
    }
}
