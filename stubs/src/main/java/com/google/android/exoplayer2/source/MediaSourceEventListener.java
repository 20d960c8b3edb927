package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/** Stand-in for ExoPlayer 2.11.5's MediaSourceEventListener and its EventDispatcher; the stand-in sends no events. */
public interface MediaSourceEventListener {
    class EventDispatcher {
        public void addEventListener(Handler handler, AnalyticsCollector listener) {}
    }
}
