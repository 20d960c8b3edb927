package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer 2.11.5's Clock (DEFAULT: the default one). */
public class Clock {
    public static final Clock DEFAULT = new Clock();
}
