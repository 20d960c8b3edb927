package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.11.5's TrackSelectorResult. */
public class TrackSelectorResult {}
