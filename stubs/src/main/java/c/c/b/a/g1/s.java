package c.c.b.a.g1;

/** Stand-in for ExoPlayer 2.11.5's MediaSource and its MediaPeriodId (a_2). */
public interface s {
    class a_2 {}
}
