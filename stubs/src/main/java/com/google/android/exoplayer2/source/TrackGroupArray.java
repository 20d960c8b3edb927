package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.11.5's TrackGroupArray (EMPTY: the empty one). */
public class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
