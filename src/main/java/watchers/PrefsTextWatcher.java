/*
 * Writes an edit field's whole text to SharedPreferences after each change, so the stored value
 * always matches the field's latest content.
 */
package watchers;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that stores what is typed. Kind 3 (the profile screen's name field): the user name
 * under key "prefs", which MainActivity greets with.
 */
public final class PrefsTextWatcher implements TextWatcher {
    public final int kind;
    public final SharedPreferences prefs;

    public PrefsTextWatcher(int kind, SharedPreferences prefs) {
        this.kind = kind;
        this.prefs = prefs;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            default:
                // Every kind takes the default branch; apply writes in the background, and
                // clearing the field stores an empty string rather than removing the key.
                prefs.edit().putString("prefs", s.toString()).apply();
                break;
        }
    }
}
