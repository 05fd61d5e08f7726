// Stand-in: appcompat's AlertController.AlertParams list-click part; only copied library code uses it.
package app.events;

import android.content.DialogInterface;

public class DialogParams {
    public DialogInterface.OnClickListener itemListener;
    public boolean dismissOnClick;
}
