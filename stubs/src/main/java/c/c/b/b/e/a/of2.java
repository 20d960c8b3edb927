package c.c.b.b.e.a;

import android.content.Context;

/** Stand-in for the ad SDK's client registry (j) and its ad-loader-builder factory (b). */
public class of2 {
    public static final of2 j = new of2();
    public final a_2 b = new a_2();

    public static class a_2 {
        public zf2 a(Context context, String adUnitId, la adapters) { return new zf2(adUnitId); }
    }
}
