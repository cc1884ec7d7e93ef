/*
 * Stand-in for the ads SDK, under the names of play-services-ads 19.0.1: the ads service can't be
 * reached here. No network: every load answers on the main thread through the listener the app
 * gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
