package app.filter;

/**
 * Host of the effect tab (FilterFragment); the tab applies effects to the host's photo view.
 */
public interface EditorCallback {
}
