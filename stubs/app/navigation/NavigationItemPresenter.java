// Stand-in: Material's NavigationMenuPresenter with its adapter and menu; only copied library code uses it.
package app.navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

public abstract class NavigationItemPresenter {
    public Adapter adapter;
    public Menu menu;

    public abstract void updateMenuView(boolean cleared);

    public abstract static class Adapter {
        public boolean updateSuspended;

        public abstract void setCheckedItem(MenuItemImpl item);
    }

    public abstract static class Menu {
        public abstract boolean performItemAction(MenuItemImpl item, NavigationItemPresenter presenter, int flags);
    }
}
