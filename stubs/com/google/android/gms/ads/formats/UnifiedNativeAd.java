/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A placeholder ad: a headline, a body and a call to action; the optional assets are absent. */
public class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();

    /** Advertiser. */
    public String b() {
        return null;
    }

    /** Body. */
    public String c() {
        return "Placeholder ad";
    }

    /** Call to action. */
    public String d() {
        return "Open";
    }

    /** Headline. */
    public String e() {
        return "Test ad";
    }

    /** Icon. */
    public Image f() {
        return null;
    }

    /** Price. */
    public String h() {
        return null;
    }

    /** Star rating. */
    public Double i() {
        return null;
    }

    /** Store. */
    public String j() {
        return null;
    }

    public VideoController k() {
        return videoController;
    }

    /** Destroys the ad. */
    public void a() {
    }

    public abstract static class Image {
        /** The image's drawable. */
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
