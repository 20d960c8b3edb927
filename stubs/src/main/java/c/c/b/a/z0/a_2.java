package c.c.b.a.z0;

import c.c.b.a.l1.e_2;

/** Stand-in for ExoPlayer 2.11.5's AnalyticsCollector: the stand-in collects nothing. */
public class a_2 {
    public a_2(e_2 clock) {}

    public void k() {}
}
