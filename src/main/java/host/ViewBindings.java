/*
 * Static helpers for the screens. loadBanner puts a new banner view into a container and shows the
 * container or collapses it depending on the load result. findChildViewById searches the children
 * of a root for an id, and EditorBinding and ViewLookup both rely on it.
 */
package host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * View-binding helpers of the app's screens.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * The screens' banner: loads a banner ad into container, which shows once a banner has loaded
     * and is hidden when none loads.
     */
    public static void loadBanner(Activity activity, final FrameLayout container) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                // On failure the ad view is removed and the container is set to GONE, so it takes
                // no layout space.
                super.onAdFailedToLoad(error);
                container.removeView(adView);
                container.setVisibility(View.GONE);
            }
        });
        // Earlier banners are cleared first, so repeated calls keep a single ad view in the
        // container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * Like androidx ViewBindings.findChildViewById: the first view with this id below rootView
     * (rootView itself is not matched), or null when rootView is no ViewGroup or has none.
     */
    public static View findChildViewById(int id, View rootView) {
        // A plain View has no children to search, so the result is null.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById checks each child and then its subtree, so matches are found in child
            // order, depth first within each child.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
