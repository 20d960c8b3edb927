package c.c.b.b.e.a;

import c.c.b.b.a.s.i;

/** Stand-in for the ad SDK's wrapper of a native-ad loaded listener. */
public class v4 {
    public final i.a_2 a;

    public v4(i.a_2 listener) { a = listener; }
}
