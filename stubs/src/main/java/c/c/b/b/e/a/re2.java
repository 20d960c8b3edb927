package c.c.b.b.e.a;

import com.google.android.gms.ads.AdListener;

/** Stand-in for the ad SDK's wrapper of an AdListener. */
public class re2 {
    public final AdListener a;

    public re2(AdListener listener) { a = listener; }
}
