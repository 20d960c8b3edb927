package c.c.b.b.a;

/** Stand-in for the ad SDK's VideoController: the plain test ads have no video. */
public class p {
    public boolean a() { return false; }

    public void a(a_2 callbacks) {}

    public abstract static class a_2 {
        public void a() {}
    }
}
