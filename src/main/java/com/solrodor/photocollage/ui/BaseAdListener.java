/*
 * Handles interstitial ad events for a BaseAdActivity. When the ad closes, it dismisses the
 * activity's progress dialog and then calls onInterstitialClosed. When an ad loads, it passes the
 * activity's interstitialAd to onInterstitialLoaded unless keepInterstitial is set.
 */
package com.solrodor.photocollage.ui;

import com.google.android.gms.ads.AdListener;

class BaseAdListener extends AdListener {
    private final com.solrodor.photocollage.ui.BaseAdActivity activity;

    BaseAdListener(com.solrodor.photocollage.ui.BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        activity.dismissProgressDialog();
        activity.onInterstitialClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        if (!activity.keepInterstitial) {
            activity.onInterstitialLoaded(activity.interstitialAd);
        }
    }
}
