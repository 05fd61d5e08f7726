/*
 * Immutable pair; icon is a drawable resource id that DrawerAdapter draws at the row's start, 0
 * for none.
 */
package drawer;

/**
 * One row of the home drawer: an icon and a title.
 */
public final class DrawerItem {
    public final int icon;
    public final String title;

    public DrawerItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
