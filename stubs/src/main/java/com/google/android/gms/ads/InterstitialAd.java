package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's InterstitialAd (a: its internal ad, here itself, whose a(request) loads and c() shows): loaded after a load, showing opens and closes it. */
public class InterstitialAd {
    public final InterstitialAd a = this;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public boolean isLoaded() { return loaded; }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void c() {
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
