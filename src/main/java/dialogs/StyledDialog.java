/*
 * Both window changes happen in the constructor because requestWindowFeature must be called before
 * any content is set; a later setContentView then gets a bare, see-through window.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The bubble settings' message dialogs: no title bar and a transparent window, so the content
 * layout draws its own card.
 */
public final class StyledDialog extends Dialog {
    public StyledDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
