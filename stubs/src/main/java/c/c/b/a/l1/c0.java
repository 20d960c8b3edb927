package c.c.b.a.l1;

import android.os.Looper;

/** Stand-in for ExoPlayer 2.11.5's Util: a() is the current thread's looper, else the main one. */
public class c0 {
    public static Looper a() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
