package c.c.b.a.k1;

import android.content.Context;

/** Stand-in for ExoPlayer 2.11.5's DefaultDataSourceFactory. */
public class q {
    public q(Context context, String userAgent) {}
}
