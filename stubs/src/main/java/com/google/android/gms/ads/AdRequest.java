package com.google.android.gms.ads;

/** Stand-in for the ad SDK's AdRequest (a: the request the internal ads load, here itself) and its Builder. */
public class AdRequest {
    public final AdRequest a = this;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
