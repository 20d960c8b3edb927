package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.Clock;

/** Stand-in for ExoPlayer 2.11.5's AnalyticsCollector: the stand-in collects nothing. */
public class AnalyticsCollector {
    public AnalyticsCollector(Clock clock) {}

    public void resetForNewMediaSource() {}
}
