// Stand-in: the generated binding of layout ads_am_activity_native_ads_temp; only copied library code uses it.
package adlayouts;

import android.view.View;

import databind.LayoutBinding;

/**
 * Only wraps the root; a generated binding also has static inflate and bind methods.
 */
public class AdsAmActivityNativeAdsTempBinding extends LayoutBinding {
    public AdsAmActivityNativeAdsTempBinding(View root) {
        super(root);
    }
}
