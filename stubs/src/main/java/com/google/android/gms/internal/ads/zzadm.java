package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

/** Stand-in for the ad SDK's parcel of NativeAdOptions. */
public class zzadm {
    public final NativeAdOptions a;

    public zzadm(NativeAdOptions options) { a = options; }
}
