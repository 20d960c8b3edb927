package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's AdLoader: a load runs the built loader on the main thread. */
public class AdLoader {
    private final Runnable loader;

    public AdLoader(Context context, Runnable loader) { this.loader = loader; }

    public void loadAd(AdRequest request) { new Handler(Looper.getMainLooper()).post(loader); }
}
