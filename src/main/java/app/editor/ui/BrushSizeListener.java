/*
 * Single-method callback that the blur tab calls with each new radius.
 */
package app.editor.ui;

/**
 * Host of the blur tab (BrushSizeFragment): takes the blur radius the seek bar sets.
 */
public interface BrushSizeListener {
    void setBrushSize(int size);
}
