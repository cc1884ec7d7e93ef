/*
 * Shows a freshly loaded native ad inside a frame of a BaseAdActivity. The ad held in the
 * activity's nativeAd is destroyed and replaced. A new ad view is then inflated from layoutId,
 * filled by populateNativeAdView, and swapped into the frame found by frameId.
 */
package com.solrodor.photocollage.ui;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final com.solrodor.photocollage.ui.BaseAdActivity activity;
    /**
     * Id of the FrameLayout that hosts the ad view. removeAllViews below leaves only the newest ad
     * in it.
     */
    private final int frameId;
    private final int layoutId;

    NativeAdLoadedListener(com.solrodor.photocollage.ui.BaseAdActivity activity, int frameId, int layoutId) {
        this.activity = activity;
        this.frameId = frameId;
        this.layoutId = layoutId;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Let go of the previously loaded ad before replacing it.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = activity.findViewById(frameId);
        // Inflated with no parent, so it is attached only by addView below. The root of the layout
        // must be a UnifiedNativeAdView, or the cast fails.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(layoutId, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
