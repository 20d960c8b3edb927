package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.11.5's DefaultLoadControl. */
public class DefaultLoadControl {}
