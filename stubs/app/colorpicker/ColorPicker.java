// Stand-in: the colour picker whose swatches select a colour; only copied library code uses it.
package app.colorpicker;

public interface ColorPicker {
    void setSelectedColor(int color);
}
