package c.c.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.c.b.a.g1.s;
import c.c.b.a.k1.o;
import c.c.b.a.l1.e_2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Stand-in for ExoPlayer 2.11.5's SimpleExoPlayer: B its source, l its analytics, d its event handler, m_2 its audio focus, c_4 the player. */
public class v0 {
    public s B;
    public final c.c.b.a.z0.a_2 l;
    public final Handler d;
    public final a_2 m_2 = new a_2();
    public final c0 c_4;
    private boolean playWhenReady;

    public v0(Context context, y renderersFactory, DefaultTrackSelector trackSelector, w loadControl, Object drmSessionManager, o bandwidthMeter,
              c.c.b.a.z0.a_2 analyticsCollector, e_2 clock, Looper looper) {
        l = analyticsCollector;
        d = new Handler(looper);
        c_4 = new c0(context, looper);
    }

    public void g() {
        if (Looper.myLooper() != d.getLooper()) Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
    }

    public boolean L() { return playWhenReady; }

    public void a(boolean playWhenReady) { a(playWhenReady, m_2.a(playWhenReady, 0)); }

    public void a(boolean playWhenReady, int playerCommand) {
        this.playWhenReady = playWhenReady;
        c_4.f.a(playWhenReady && playerCommand == 1);
    }

    public void A() { c_4.f.b(); }

    /** Stand-in for the AudioFocusManager: without audio attributes a play is allowed (1), a pause is not playing (-1). */
    public static class a_2 {
        public int a(boolean playWhenReady, int playbackState) { return playWhenReady ? 1 : -1; }
    }
}
