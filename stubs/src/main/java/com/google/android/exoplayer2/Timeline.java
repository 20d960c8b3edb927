package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.11.5's Timeline (EMPTY: the empty one) with its Window and Period. */
public class Timeline {
    public static final Timeline EMPTY = new Timeline();

    public static class Period {}

    public static class Window {}
}
