package c.c.b.b.a;

/** Stand-in for the ad SDK's VideoOptions and its builder a_2. */
public class q {
    public q(a_2 builder, Object unused) {}

    public static class a_2 {}
}
