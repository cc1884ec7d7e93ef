/*
 * Stand-in for the ads SDK, under the names of play-services-ads 19.0.1: the ads service can't be
 * reached here. No network: every load answers on the main thread through the listener the app
 * gave it, with a placeholder ad.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
