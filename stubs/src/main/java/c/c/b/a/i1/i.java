package c.c.b.a.i1;

/** Stand-in for ExoPlayer 2.11.5's TrackSelectorResult. */
public class i {}
