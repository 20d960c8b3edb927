package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

/** Stand-in for ExoPlayer 2.11.5's ExoPlayerImpl: the state SaveShareActivity resets; internalPlayer plays what it is sent. */
public class ExoPlayerImpl {
    public int maskingWindowIndex, maskingPeriodIndex, pendingOperationAcks;
    public long maskingWindowPositionMs;
    public boolean shuffleModeEnabled, hasPendingPrepare;
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    public final TrackSelectorResult emptyTrackSelectorResult = new TrackSelectorResult();
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, 0, 0, 1, null, false, TrackGroupArray.EMPTY, emptyTrackSelectorResult, null, 0, 0, 0);
    public final ExoPlayerImplInternal internalPlayer;

    ExoPlayerImpl(Context context, Looper looper) { internalPlayer = new ExoPlayerImplInternal(context, looper); }

    /**
     * This stub only stores the new info and ignores the other arguments, whereas ExoPlayer's
     * version also notifies the player's listeners of the change.
     */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        this.playbackInfo = playbackInfo;
    }
}
