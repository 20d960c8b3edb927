package c.c.b.a;

/** Stand-in for ExoPlayer 2.11.5's Timeline (a: the empty one) with its Window (c) and Period (b). */
public class w0 {
    public static final w0 a = new w0();

    public static class b {}

    public static class c {}
}
