/*
 * Stand-in for the ads service SDK (not served by any registry). No network: every load answers
 * on the main thread through the listener the app gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

/** The placeholder ad carries no video. */
public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** Aspect ratio of the video asset; 0 without one. */
    public float a() {
        return 0f;
    }

    /** Has a video asset. */
    public boolean b() {
        return false;
    }

    public void a(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {
        /** The video ended. */
        public void a() {
        }
    }
}
