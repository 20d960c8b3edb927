package c.c.b.b.e.a;

import c.c.b.b.a.c_2;

/** Stand-in for the ad SDK's wrapper of an AdListener. */
public class re2 {
    public final c_2 a;

    public re2(c_2 listener) { a = listener; }
}
