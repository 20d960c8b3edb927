package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer 2.11.5's DefaultRenderersFactory. */
public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {}
}
