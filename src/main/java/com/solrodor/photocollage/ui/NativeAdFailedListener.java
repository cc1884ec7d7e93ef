/*
 * Native advanced ad listener whose only action is to log the error code at error level when an ad
 * fails to load.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class NativeAdFailedListener extends AdListener {
    private final com.solrodor.photocollage.ui.BaseAdActivity activity;

    NativeAdFailedListener(com.solrodor.photocollage.ui.BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("BaseActivity", "onAdFailedToLoad: NativeAdvanced Ad " + errorCode);
    }
}
