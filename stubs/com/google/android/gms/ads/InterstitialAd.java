/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads: reports loaded on the main thread, to the listener set by then. */
    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.d();
        });
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad; the placeholder closes at once. */
    public void c() {
        loaded = false;
        if (listener != null) listener.a();
    }
}
