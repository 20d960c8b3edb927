package c.c.b.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import c.c.b.a.g1.p;

/**
 * Stand-in for ExoPlayer 2.11.5's ExoPlayerImplInternal (h: its handler): message 0 prepares the source it carries,
 * played by android.media.MediaPlayer.
 */
public class e0 implements Handler.Callback {
    public final a_2 h;
    public final MediaPlayer b = new MediaPlayer();
    private final Context context;
    private boolean play, prepared, released;

    e0(Context context, Looper looper) {
        this.context = context;
        h = new a_2(new Handler(looper, this));
    }

    public boolean handleMessage(Message msg) {
        try {
            b.setDataSource(context, ((p) msg.obj).a);
            b.prepare();
            prepared = true;
            a(play);
        } catch (Exception e) {
            Log.e("ExoPlayerImplInternal", "Source error", e);
        }
        return true;
    }

    void a(boolean play) {
        this.play = play;
        if (prepared && !released) {
            if (play) b.start(); else b.pause();
        }
    }

    public void a(SurfaceHolder holder) {
        if (!released) b.setDisplay(holder);
    }

    void b() {
        released = true;
        b.release();
    }

    /** Stand-in for ExoPlayer's HandlerWrapper. */
    public static class a_2 {
        public final Handler a;

        a_2(Handler handler) { a = handler; }
    }
}
