package c.c.b.a.d1;

/** Stand-in for ExoPlayer 2.11.5's DefaultExtractorsFactory. */
public class f {}
