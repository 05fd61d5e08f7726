// Stand-in: appcompat's DrawableContainer state animation; only copied library code uses it.
package drawable;

import android.graphics.drawable.DrawableContainer;

public class StateDrawable extends DrawableContainer {
    public void refresh(boolean schedule) {
        if (schedule) {
            invalidateSelf();
        }
    }
}
