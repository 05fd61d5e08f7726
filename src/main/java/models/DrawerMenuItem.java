/*
 * Fixed pair of a drawable resource id and a display title for one drawer row.
 */
package models;

/**
 * A drawer row of the Full DP main screen: icon and title.
 */
public final class DrawerMenuItem {
    public final int iconRes;
    public final String title;

    public DrawerMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
