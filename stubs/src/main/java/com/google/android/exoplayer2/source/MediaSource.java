package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.11.5's MediaSource and its MediaPeriodId. */
public interface MediaSource {
    class MediaPeriodId {}
}
