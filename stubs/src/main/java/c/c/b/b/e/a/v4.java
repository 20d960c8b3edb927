package c.c.b.b.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in for the ad SDK's wrapper of a native-ad loaded listener. */
public class v4 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public v4(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) { a = listener; }
}
