/*
 * Maps layout resource ids to binding objects for a data-binding layer. The static table turns
 * each of six layout ids into a local index from 1 to 6. getDataBinder switches on that index,
 * checks the view's tag against the expected "layout/..._0" string and builds the matching binding
 * class. An id missing from the table yields null, while a known id with a null or wrong tag
 * throws. getDataBinderForViews only validates the tag and returns null, and collectDependencies
 * adds the base adapters mapper as the one dependency.
 */
package com.sdk.ads;

import adlayouts.AdUnitAdmobMedBinding;
import adlayouts.AdUnitAdmobSmallBinding;
import adlayouts.AdsAmActivityNativeAdsTempBinding;
import adlayouts.SdkDefaultAdsContainer1Binding;
import adlayouts.SdkDefaultAdsContainerBinding;
import adlayouts.SmallBannerAdsBinding;

import databind.LayoutBinderMapper;
import databind.LayoutBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends LayoutBinderMapper {

  /**
   * Sized for the six entries below. SparseIntArray.get returns 0 for a missing key, which is why
   * index 0 is unused and lookups test for a value above 0.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(2131558477, 1);
    layoutIdMap.put(2131558478, 2);
    layoutIdMap.put(2131558480, 3);
    layoutIdMap.put(2131558659, 4);
    layoutIdMap.put(2131558660, 5);
    layoutIdMap.put(2131558670, 6);
  }

  @Override
  public final LayoutBinding getDataBinder(View view, int internalSetId) {
    int localizedLayoutId = layoutIdMap.get(internalSetId);
    if(localizedLayoutId > 0) {
      // The tag names the layout and its variant. For each layout here, only the _0 variant is
      // accepted.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/ad_unit_admob_med_0".equals(tag)) {
            // mapBindings fills an array of 8 slots whose positions follow viewsWithIds. Slot 0
            // holds the NativeAdView that becomes the binding's root.
            Object[] bindings = LayoutBinding.mapBindings(view, 8, null, AdUnitAdmobMedBinding.viewsWithIds);
            // The casts check that the mapped views have the expected types
            TextView advertiser = (TextView) bindings[6];
            AppCompatButton callToAction = (AppCompatButton) bindings[7];
            ImageView icon = (ImageView) bindings[2];
            MediaView media = (MediaView) bindings[1];
            NativeAdView adView = (NativeAdView) bindings[0];
            TextView headline = (TextView) bindings[3];
            RatingBar rating = (RatingBar) bindings[4];
            TextView body = (TextView) bindings[5];
            // Only the view and the ad view reach the constructor. The other locals exist just for
            // their casts, so a view of the wrong type throws ClassCastException before the
            // binding is built.
            AdUnitAdmobMedBinding binding = new AdUnitAdmobMedBinding(view, adView);
            // -1 sets every bit, marking all bindings dirty before invalidateAll runs.
            binding.dirtyFlags = -1L;
            // Clears the "layout/..." string that was just checked, then stores the binding on the
            // view under the fixed tag key.
            binding.rootView.setTag(null);
            view.setTag(2131362160, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_unit_admob_med is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/ad_unit_admob_small_0".equals(tag)) {
            // Same steps as case 1, but with seven slots and no media view. Slot 0 is again the
            // NativeAdView.
            Object[] bindings = LayoutBinding.mapBindings(view, 7, null, AdUnitAdmobSmallBinding.viewsWithIds);
            // The casts check that the mapped views have the expected types
            TextView advertiser = (TextView) bindings[5];
            AppCompatButton callToAction = (AppCompatButton) bindings[6];
            ImageView icon = (ImageView) bindings[1];
            NativeAdView adView = (NativeAdView) bindings[0];
            TextView headline = (TextView) bindings[2];
            RatingBar rating = (RatingBar) bindings[4];
            TextView body = (TextView) bindings[3];
            AdUnitAdmobSmallBinding binding = new AdUnitAdmobSmallBinding(view, adView);
            binding.dirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(2131362160, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_unit_admob_small is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/ads_am_activity_native_ads_temp_0".equals(tag)) {
            // These three bindings receive only the root view and skip the dirty-flag and tag
            // setup done in cases 1, 2 and 6.
            return new AdsAmActivityNativeAdsTempBinding(view);
          }
          throw new IllegalArgumentException("The tag for ads_am_activity_native_ads_temp is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/sdk_default_ads_container_0".equals(tag)) {
            return new SdkDefaultAdsContainerBinding(view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/sdk_default_ads_container1_0".equals(tag)) {
            return new SdkDefaultAdsContainer1Binding(view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container1 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/small_banner_ads_0".equals(tag)) {
            // A single slot, which must be a LinearLayout.
            LinearLayout layout = (LinearLayout) LayoutBinding.mapBindings(view, 1, null, null)[0];
            SmallBannerAdsBinding binding = new SmallBannerAdsBinding(view, layout);
            binding.dirtyFlags = -1L;
            binding.rootView.setTag(null);
            view.setTag(2131362160, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for small_banner_ads is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from the table.
    return null;
  }

  @Override
  public final LayoutBinding getDataBinderForViews(View[] views, int internalSetId) {
    // An empty array returns null before the table is consulted.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(internalSetId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and no binding is built even for a known id.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<LayoutBinderMapper> collectDependencies() {
    ArrayList<LayoutBinderMapper> result = new ArrayList<LayoutBinderMapper>(1);
    // Fully qualified because that class has the same simple name as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
