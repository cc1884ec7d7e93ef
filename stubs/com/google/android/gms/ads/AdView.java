/*
 * Stand-in for the ads SDK, under the names of play-services-ads 19.0.1: the ads service can't be
 * reached here. No network: every load answers on the main thread through the listener the app
 * gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    /** What the activity last told the banner: "paused", "resumed" or "destroyed". */
    public String state = "created";

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads: shows a placeholder banner and reports loaded on the main thread. */
    public void loadAd(AdRequest request) {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (adSize.height * getResources().getDisplayMetrics().density)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void destroy() {
        state = "destroyed";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }
}
