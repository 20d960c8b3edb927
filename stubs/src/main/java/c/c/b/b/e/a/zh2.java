package c.c.b.b.e.a;

import android.content.Context;

/** Stand-in for the ad SDK's MobileAds singleton: initialising needs nothing here. */
public class zh2 {
    private static final zh2 instance = new zh2();

    public static zh2 b() { return instance; }

    public void a(Context context, String appId, Object listener) {}
}
