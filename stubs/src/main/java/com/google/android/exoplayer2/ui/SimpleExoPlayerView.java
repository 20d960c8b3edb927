package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Stand-in for ExoPlayer 2.11.5's SimpleExoPlayerView: a surface that shows the player it is given. */
public class SimpleExoPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    public SimpleExoPlayer player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Only stores the player; its display is attached when the surface is created.
     */
    public void setPlayer(SimpleExoPlayer player) { this.player = player; }

    public void surfaceCreated(SurfaceHolder holder) { if (player != null) player.player.internalPlayer.setDisplay(holder); }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    public void surfaceDestroyed(SurfaceHolder holder) {}
}
