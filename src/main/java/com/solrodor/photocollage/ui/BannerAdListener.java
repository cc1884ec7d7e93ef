/*
 * Listens for banner ad events on a BaseAdActivity and makes the activity's banner container
 * visible only once an ad has loaded.
 */
package com.solrodor.photocollage.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    private final com.solrodor.photocollage.ui.BaseAdActivity activity;

    BannerAdListener(com.solrodor.photocollage.ui.BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerContainer.setVisibility(View.VISIBLE);
        super.onAdLoaded();
    }
}
