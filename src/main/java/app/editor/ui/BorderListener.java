package app.editor.ui;

/**
 * Host of the corners tab (BorderSettingsFragment); the tab sets the border and corners on the
 * host's photo view.
 */
public interface BorderListener {
}
