package com.google.android.gms.internal.ads;

import c.c.b.b.a.s.c_2;

/** Stand-in for the ad SDK's parcel of NativeAdOptions. */
public class zzadm {
    public final c_2 a;

    public zzadm(c_2 options) { a = options; }
}
