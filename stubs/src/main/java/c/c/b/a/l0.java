package c.c.b.a;

import c.c.b.a.g1.s;
import c.c.b.a.i1.i;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Stand-in for ExoPlayer 2.11.5's PlaybackInfo: the stand-in's timelines are empty. */
public class l0 {
    public l0(w0 timeline, s.a_2 periodId, long startPositionUs, long contentPositionUs, int playbackState, Exception error, boolean isLoading,
              TrackGroupArray trackGroups, i trackSelectorResult, s.a_2 loadingPeriodId, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs) {}

    /** The first period of an empty timeline: a placeholder. */
    public s.a_2 a(boolean shuffleModeEnabled, w0.c window, w0.b period) { return new s.a_2(); }
}
