package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.exoplayer2.util.Clock;

/** Stand-in for ExoPlayer 2.11.5's DefaultBandwidthMeter. */
public class DefaultBandwidthMeter {
    private static DefaultBandwidthMeter instance;

    /**
     * Ignores every argument and measures nothing, unlike ExoPlayer's meter.
     */
    public DefaultBandwidthMeter(Context context, SparseArray<Long> initialBitrates, int maxWeight, Clock clock, boolean resetOnNetworkTypeChange) {}

    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (instance == null) instance = new DefaultBandwidthMeter(context, new SparseArray<>(), 2000, Clock.DEFAULT, false);
        return instance;
    }
}
