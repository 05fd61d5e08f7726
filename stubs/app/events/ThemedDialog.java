// Stand-in: appcompat's AlertDialog as its AlertController sees it; only copied library code uses it.
package app.events;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class ThemedDialog extends AppCompatDialog {
    public ThemedDialog(Context context) {
        super(context);
    }
}
