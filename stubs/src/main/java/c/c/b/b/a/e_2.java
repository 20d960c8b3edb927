package c.c.b.b.a;

/** Stand-in for the ad SDK's AdRequest (a: the request the internal ads load, here itself) and its builder a_2. */
public class e_2 {
    public final e_2 a = this;

    public static class a_2 {
        public e_2 a() { return new e_2(); }
    }
}
