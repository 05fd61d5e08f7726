/*
 * Static holder of the last effect output path, null until one is written; ShowPhotoTask reads it.
 */
package state;

/**
 * The photo the editor's effects last produced.
 */
public final class PhotoState {
    /**
     * Absolute path of photo/tweaked.png once an effect result is written there.
     */
    public static String savedPhotoPath;

    private PhotoState() {
    }
}
