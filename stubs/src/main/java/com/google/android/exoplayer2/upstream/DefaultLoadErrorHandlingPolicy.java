package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.11.5's DefaultLoadErrorHandlingPolicy. */
public class DefaultLoadErrorHandlingPolicy {}
