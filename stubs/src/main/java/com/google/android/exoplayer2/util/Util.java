package com.google.android.exoplayer2.util;

import android.os.Looper;

/** Stand-in for ExoPlayer 2.11.5's Util: getLooper() is the current thread's looper, else the main one. */
public class Util {
    public static Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }
}
