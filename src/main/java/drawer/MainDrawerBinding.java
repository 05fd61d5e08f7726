/*
 * Holds three values as Object, set once in the constructor; callers cast first, second and third
 * back to their real types.
 */
package drawer;

/**
 * View binding of the Full DP main screen: the drawer root, the drawer and the main content's
 * binding.
 */
public final class MainDrawerBinding {
    public final Object first;
    public final Object second;
    public final Object third;

    public MainDrawerBinding(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
