// Stand-in: the country picker dialog's search field with its clear button; only copied library code uses it.
package app.input;

import android.widget.EditText;

public class ClearableInput {
    public final EditText input;

    public ClearableInput(EditText input) {
        this.input = input;
    }
}
