// Stand-in: the generated binding of layout sdk_default_ads_container1; only copied library code uses it.
package adlayouts;

import android.view.View;

import databind.LayoutBinding;

/**
 * Only wraps the root; a generated binding also has static inflate and bind methods.
 */
public class SdkDefaultAdsContainer1Binding extends LayoutBinding {
    public SdkDefaultAdsContainer1Binding(View root) {
        super(root);
    }
}
