/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad loaded. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
