package c.c.b.a.i1;

import c.c.b.a.k1.o;

/** Stand-in for ExoPlayer 2.11.5's AdaptiveTrackSelection and its Factory (d_2). */
public class a_2 {
    public static class d_2 {
        public d_2(o bandwidthMeter) {}
    }
}
