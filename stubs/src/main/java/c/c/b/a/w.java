package c.c.b.a;

/** Stand-in for ExoPlayer 2.11.5's DefaultLoadControl. */
public class w {}
