package com.google.android.exoplayer2.upstream;

import android.content.Context;

/** Stand-in for ExoPlayer 2.11.5's DefaultDataSourceFactory. */
public class DefaultDataSourceFactory {
    public DefaultDataSourceFactory(Context context, String userAgent) {}
}
