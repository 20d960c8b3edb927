package c.c.b.a.k1;

import android.content.Context;
import android.util.SparseArray;

import c.c.b.a.l1.e_2;

/** Stand-in for ExoPlayer 2.11.5's DefaultBandwidthMeter. */
public class o {
    private static o instance;

    public o(Context context, SparseArray<Long> initialBitrates, int maxWeight, e_2 clock, boolean resetOnNetworkTypeChange) {}

    public static synchronized o a(Context context) {
        if (instance == null) instance = new o(context, new SparseArray<>(), 2000, e_2.a, false);
        return instance;
    }
}
