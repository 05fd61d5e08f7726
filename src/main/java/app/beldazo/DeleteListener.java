package app.beldazo;

/**
 * Marks the fragment that owns a status grid and deletes from its file list. StatusAdapter keeps it
 * as changeListener.
 */
public interface DeleteListener {
}
