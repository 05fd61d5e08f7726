/*
 * Fixed holder of four views typed as plain Object in constructor order, so a reader must know
 * each slot's view type before casting.
 */
package forms;

/**
 * View binding of the profile screen: root, edit label, name field, picture.
 */
public final class ProfileBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ProfileBinding(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
