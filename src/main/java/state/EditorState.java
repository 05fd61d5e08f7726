/*
 * Static editor state: a LiveData busy flag that the load listeners post false to, and a saved
 * flag, both kept for the life of the process.
 */
package state;

import androidx.lifecycle.MutableLiveData;

/**
 * State of the Full DP editor.
 */
public final class EditorState {
    /**
     * true while an effect is being applied to the photo; EditActivity shows its loading box.
     */
    public static final MutableLiveData<Boolean> updates = new MutableLiveData<>();

    /**
     * Set once the edited photo is saved to the gallery; EditActivity then leaves without asking.
     */
    public static boolean isSaved;

    private EditorState() {
    }
}
