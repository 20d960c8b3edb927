package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/** Stand-in for ExoPlayer 2.11.5's ProgressiveMediaSource: keeps the Uri it plays. */
public class ProgressiveMediaSource extends BaseMediaSource {
    public final Uri uri;

    /**
     * Only the Uri is kept; the factories, policy, cache key, interval and tag are ignored.
     */
    public ProgressiveMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy,
                                  String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) { this.uri = uri; }
}
