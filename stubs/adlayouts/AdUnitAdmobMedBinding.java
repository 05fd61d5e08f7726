// Stand-in: the generated binding of layout ad_unit_admob_med; only copied library code uses it.
package adlayouts;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

import databind.LayoutBinding;

public class AdUnitAdmobMedBinding extends LayoutBinding {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final NativeAdView adView;

    public AdUnitAdmobMedBinding(View root, NativeAdView adView) {
        super(root);
        this.adView = adView;
    }
}
