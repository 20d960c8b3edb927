package c.c.b.b.a.s;

import c.c.b.b.a.q;

/** Stand-in for the ad SDK's NativeAdOptions and its builder a_2. */
public class c_2 {
    public final q a;

    c_2(q videoOptions) { a = videoOptions; }

    public static class a_2 {
        private q videoOptions;

        public a_2 a(q videoOptions) { this.videoOptions = videoOptions; return this; }

        public c_2 a() { return new c_2(videoOptions); }
    }
}
