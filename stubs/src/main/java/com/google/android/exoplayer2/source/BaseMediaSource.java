package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** Stand-in for ExoPlayer 2.11.5's BaseMediaSource: eventDispatcher its event dispatcher; the stand-in sends no events. */
public abstract class BaseMediaSource implements MediaSource {
    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();

    public void removeEventListener(AnalyticsCollector listener) {}
}
