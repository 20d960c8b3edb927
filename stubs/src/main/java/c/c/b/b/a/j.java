package c.c.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's InterstitialAd (a: its internal ad, here itself): loaded after a load, showing opens and closes it. */
public class j {
    public final j a = this;
    private c_2 listener;
    private boolean loaded;

    public j(Context context) {}

    public void a(String adUnitId) {}

    public void a(c_2 listener) { this.listener = listener; }

    public boolean a() { return loaded; }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) listener.d();
        });
    }

    public void c() {
        loaded = false;
        listener.e();
        listener.a();
    }
}
