/*
 * Single-method callback that the colour tab calls with the chosen colour int.
 */
package app.editor.ui;

/**
 * Host of the colour tab (ColorPaletteFragment): takes the background colour picked.
 */
public interface PaletteListener {
    void setSelectedColor(int color);
}
