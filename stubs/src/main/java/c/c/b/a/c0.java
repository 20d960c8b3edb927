package c.c.b.a;

import android.content.Context;
import android.os.Looper;

import c.c.b.a.i1.i;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Stand-in for ExoPlayer 2.11.5's ExoPlayerImpl: the state SaveShareActivity resets; f plays what it is sent. */
public class c0 {
    public int u, v, o;
    public long w;
    public boolean n, p;
    public final w0.c a = new w0.c();
    public final w0.b i = new w0.b();
    public final i b_4 = new i();
    public l0 t_2 = new l0(w0.a, null, 0, 0, 1, null, false, TrackGroupArray.e, b_4, null, 0, 0, 0);
    public final e0 f;

    c0(Context context, Looper looper) { f = new e0(context, looper); }

    public void a(l0 playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason, boolean seekProcessed) {
        t_2 = playbackInfo;
    }
}
