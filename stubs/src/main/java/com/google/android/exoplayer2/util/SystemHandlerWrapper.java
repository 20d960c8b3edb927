package com.google.android.exoplayer2.util;

import android.os.Handler;

/** Stand-in for ExoPlayer 2.11.5's SystemHandlerWrapper, the HandlerWrapper that ExoPlayerImplInternal posts to. */
public class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) { this.handler = handler; }
}
