/*
 * Stand-in for the ads SDK, under the names of play-services-ads 19.0.1: the ads service can't be
 * reached here. No network: every load answers on the main thread through the listener the app
 * gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

/** The placeholder ad carries no video. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Aspect ratio of the video asset; 0 without one. */
    public float getAspectRatio() {
        return 0f;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
