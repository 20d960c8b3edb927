package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's AdLoader: a load runs the built loader on the main thread. */
public class d_2 {
    private final Runnable loader;

    public d_2(Context context, Runnable loader) { this.loader = loader; }

    public void a(e_2 request) { new Handler(Looper.getMainLooper()).post(loader); }
}
