package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import c.c.b.a.v0;

/** Stand-in for ExoPlayer 2.11.5's SimpleExoPlayerView: a surface that shows the player it is given. */
public class SimpleExoPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    public v0 a;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPlayer(v0 player) { a = player; }

    public void surfaceCreated(SurfaceHolder holder) { if (a != null) a.c_4.f.a(holder); }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    public void surfaceDestroyed(SurfaceHolder holder) {}
}
