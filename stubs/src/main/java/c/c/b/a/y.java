package c.c.b.a;

import android.content.Context;

/** Stand-in for ExoPlayer 2.11.5's DefaultRenderersFactory. */
public class y {
    public y(Context context) {}
}
