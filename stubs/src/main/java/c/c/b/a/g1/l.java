package c.c.b.a.g1;

import android.os.Handler;

/** Stand-in for ExoPlayer 2.11.5's BaseMediaSource: c_4 its event dispatcher; the stand-in sends no events. */
public abstract class l implements s {
    public final a_2 c_4 = new a_2();

    public void a(c.c.b.a.z0.a_2 listener) {}

    public static class a_2 {
        public void a(Handler handler, c.c.b.a.z0.a_2 listener) {}
    }
}
