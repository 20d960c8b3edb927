package c.c.b.a.l1;

/** Stand-in for ExoPlayer 2.11.5's Clock (a: the default one). */
public class e_2 {
    public static final e_2 a = new e_2();
}
