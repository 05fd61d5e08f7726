// Stand-in: Material's BottomSheetDialog with its cancel-on-touch-outside state; only copied library code uses it.
package app.sheet;

import android.app.Dialog;
import android.content.Context;

public class CancelableDialog extends Dialog {
    public boolean cancelOnTouch = true;
    public boolean outsideFlagRead;
    public boolean cancelOnOutside;

    public CancelableDialog(Context context) {
        super(context);
    }
}
