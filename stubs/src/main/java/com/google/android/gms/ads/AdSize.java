package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's AdSize: an adaptive banner of the given width, 15 % as high within 50..90 dp. */
public class AdSize {
    public final int a, b;

    AdSize(int width, int height) { a = width; b = height; }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 15 / 100)));
    }
}
