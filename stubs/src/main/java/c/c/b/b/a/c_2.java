package c.c.b.b.a;

/** Stand-in for the ad SDK's AdListener: a() closed, a(int) failed, d() loaded, e() opened. */
public abstract class c_2 {
    public void a() {}
    public void a(int errorCode) {}
    public void d() {}
    public void e() {}
}
