package com.google.android.exoplayer2.trackselection;

import c.c.b.a.i1.a_2;

/** Stand-in for ExoPlayer 2.11.5's DefaultTrackSelector. */
public class DefaultTrackSelector {
    public DefaultTrackSelector(a_2.d_2 trackSelectionFactory) {}
}
