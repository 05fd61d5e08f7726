/*
 * A plain holder of six views typed Object; callers cast each one to its real view type.
 */
package bindings;

/**
 * Six-view binding shared by the history screen (root, back, picture, list, toolbar, empty text)
 * and the editor's border tab (root, colour row, colour preview, size box, width and radius seek
 * bars). colorPreview, widthSeekBar and radiusSeekBar are the border tab's names for third, fifth
 * and sixth.
 */
public final class BorderSettingsBinding {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object colorPreview;
    public final Object widthSeekBar;
    public final Object radiusSeekBar;

    public BorderSettingsBinding(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        // The named fields hold the same references as third, fifth and sixth, so either name
        // reads the same object.
        this.colorPreview = third;
        this.widthSeekBar = fifth;
        this.radiusSeekBar = sixth;
    }
}
