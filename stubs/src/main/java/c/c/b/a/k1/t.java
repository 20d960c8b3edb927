package c.c.b.a.k1;

/** Stand-in for ExoPlayer 2.11.5's DefaultLoadErrorHandlingPolicy. */
public class t {}
