/*
 * Fixed holder of a root view and a seek bar, both typed as Object, plus the int that tells apart
 * the layouts sharing this class.
 */
package host;

/**
 * View binding of the editor's blur tab: root and seek bar. kind tells the layouts that share this
 * holder apart (23 is the blur tab).
 */
public final class BrushSizeBinding {
    public final Object root;
    public final Object seekBar;
    public final int kind;

    public BrushSizeBinding(Object root, Object seekBar, int kind) {
        this.root = root;
        this.seekBar = seekBar;
        this.kind = kind;
    }
}
