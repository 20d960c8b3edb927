package com.google.android.gms.ads;

/** Stand-in for the ad SDK's VideoOptions and its Builder. */
public class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {}

    public static class Builder {}
}
