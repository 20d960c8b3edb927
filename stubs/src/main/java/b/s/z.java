package b.s;

import android.util.Log;

/** Stand-in for the ad SDK's checks and logging: a() checks not null, c() logs an error, d() a warning. */
public class z {
    public static <T> T a(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static void c(String message, Throwable t) { Log.e("Ads", message, t); }

    public static void d(String message, Throwable t) { Log.w("Ads", message, t); }
}
