/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /** Loads: hands a placeholder native ad to the loaded-listener on the main thread. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadedListener != null) loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder a(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public Builder a(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader a() {
            return new AdLoader(loadedListener);
        }
    }
}
