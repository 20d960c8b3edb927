package c.c.b.a.g1;

import android.net.Uri;

import c.c.b.a.d1.f;
import c.c.b.a.k1.q;
import c.c.b.a.k1.t;

/** Stand-in for ExoPlayer 2.11.5's ProgressiveMediaSource: keeps the Uri it plays. */
public class p extends l {
    public final Uri a;

    public p(Uri uri, q dataSourceFactory, f extractorsFactory, t loadErrorHandlingPolicy, String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) { a = uri; }
}
