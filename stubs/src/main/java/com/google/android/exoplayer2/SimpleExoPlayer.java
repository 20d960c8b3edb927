package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

/** Stand-in for ExoPlayer 2.11.5's SimpleExoPlayer, with the fields its prepare() uses; player is its ExoPlayerImpl. */
public class SimpleExoPlayer {
    public MediaSource mediaSource;
    public final AnalyticsCollector analyticsCollector;
    public final Handler eventHandler;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final ExoPlayerImpl player;
    private boolean playWhenReady;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl,
                           Object drmSessionManager, DefaultBandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, Clock clock, Looper looper) {
        this.analyticsCollector = analyticsCollector;
        eventHandler = new Handler(looper);
        player = new ExoPlayerImpl(context, looper);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != eventHandler.getLooper()) Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
    }

    public boolean getPlayWhenReady() { return playWhenReady; }

    /**
     * Passes 0 as the playback state where ExoPlayer passes getPlaybackState(); this stub's audio
     * focus manager ignores that argument.
     */
    public void setPlayWhenReady(boolean playWhenReady) { updatePlayWhenReady(playWhenReady, audioFocusManager.updateAudioFocus(playWhenReady, 0)); }

    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand) {
        this.playWhenReady = playWhenReady;
        player.internalPlayer.setPlayWhenReady(playWhenReady && playerCommand == 1);
    }

    /**
     * Releases only the internal player, while ExoPlayer's release also abandons audio focus and
     * releases its other components.
     */
    public void release() { player.internalPlayer.release(); }
}
