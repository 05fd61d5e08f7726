// Stand-in: the generated binding of layout small_banner_ads; only copied library code uses it.
package adlayouts;

import android.view.View;
import android.widget.LinearLayout;

import databind.LayoutBinding;

public class SmallBannerAdsBinding extends LayoutBinding {
    public final LinearLayout layout;

    /**
     * The layout is handed in; a generated binding's bind(View) finds it in the root by its id.
     */
    public SmallBannerAdsBinding(View root, LinearLayout layout) {
        super(root);
        this.layout = layout;
    }
}
