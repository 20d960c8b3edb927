package c.c.b.b.a;

import android.content.Context;

/** Stand-in for the ad SDK's AdSize: an adaptive banner of the given width, 15 % as high within 50..90 dp. */
public class f {
    public final int a, b;

    f(int width, int height) { a = width; b = height; }

    public static f a(Context context, int width) { return new f(width, Math.max(50, Math.min(90, width * 15 / 100))); }
}
