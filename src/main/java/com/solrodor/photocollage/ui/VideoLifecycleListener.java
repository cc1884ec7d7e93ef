/*
 * Video lifecycle callbacks for ads in a BaseAdActivity. Only the end of playback is handled, by
 * writing a verbose log line before the default handling.
 */
package com.solrodor.photocollage.ui;

import android.util.Log;

import com.google.android.gms.ads.VideoController;

class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    private final BaseAdActivity activity;

    VideoLifecycleListener(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        Log.v("BaseActivity", "Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
