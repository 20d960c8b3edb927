package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;

/** Stand-in for ExoPlayer 2.11.5's PlaybackInfo: the stand-in's timelines are empty. */
public class PlaybackInfo {
    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long startPositionUs, long contentPositionUs, int playbackState, Exception error, boolean isLoading,
                        TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, MediaSource.MediaPeriodId loadingMediaPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {}

    /** The first period of an empty timeline: a placeholder. */
    public MediaSource.MediaPeriodId getDummyFirstMediaPeriodId(boolean shuffleModeEnabled, Timeline.Window window, Timeline.Period period) { return new MediaSource.MediaPeriodId(); }
}
