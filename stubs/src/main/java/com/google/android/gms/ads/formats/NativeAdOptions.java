package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for the ad SDK's NativeAdOptions and its Builder. */
public class NativeAdOptions {
    public final VideoOptions a;

    NativeAdOptions(VideoOptions videoOptions) { a = videoOptions; }

    /**
     * Only video options are kept; the SDK's builder has other options too.
     */
    public static class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) { this.videoOptions = videoOptions; return this; }

        public NativeAdOptions build() { return new NativeAdOptions(videoOptions); }
    }
}
