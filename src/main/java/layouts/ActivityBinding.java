/*
 * Fixed holder of nine views typed as Object and kept in constructor order, shared by screens with
 * different layouts. Which view sits in which slot depends on the screen that builds it. A reader
 * must therefore know that screen's order before casting a field.
 */
package layouts;

/**
 * View binding of a nine-view screen (the Full DP main content, the About screen), fields in the
 * order of the constructor.
 */
public final class ActivityBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    public ActivityBinding(Object first, Object second, Object third, Object fourth, Object fifth,
                           Object sixth, Object seventh, Object eighth, Object ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }
}
