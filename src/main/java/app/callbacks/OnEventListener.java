/*
 * Callback with no arguments, called when a drawer row gets selected.
 */
package app.callbacks;

/**
 * Hears that a drawer row was selected.
 */
public interface OnEventListener {
    void onSelected();
}
