// Stand-in: the generated binding of layout sdk_default_ads_container; only copied library code uses it.
package adlayouts;

import android.view.View;

import databind.LayoutBinding;

/**
 * Only wraps the root; a generated binding also has static inflate and bind methods.
 */
public class SdkDefaultAdsContainerBinding extends LayoutBinding {
    public SdkDefaultAdsContainerBinding(View root) {
        super(root);
    }
}
