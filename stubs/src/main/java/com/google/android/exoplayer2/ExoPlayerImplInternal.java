package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

/**
 * Stand-in for ExoPlayer 2.11.5's ExoPlayerImplInternal: message 0 sent to its handler prepares the source it carries,
 * played by android.media.MediaPlayer.
 */
public class ExoPlayerImplInternal implements Handler.Callback {
    public final SystemHandlerWrapper handler;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Context context;
    private boolean play, prepared, released;

    ExoPlayerImplInternal(Context context, Looper looper) {
        this.context = context;
        handler = new SystemHandlerWrapper(new Handler(looper, this));
    }

    /**
     * Every message is taken as a prepare, whatever its what; ExoPlayer's handler switches on many
     * message types, of which 0 is prepare.
     */
    public boolean handleMessage(Message msg) {
        try {
            mediaPlayer.setDataSource(context, ((ProgressiveMediaSource) msg.obj).uri);
            mediaPlayer.prepare();
            prepared = true;
            setPlayWhenReady(play);
        } catch (Exception e) {
            Log.e("ExoPlayerImplInternal", "Source error", e);
        }
        return true;
    }

    void setPlayWhenReady(boolean play) {
        this.play = play;
        if (prepared && !released) {
            if (play) mediaPlayer.start(); else mediaPlayer.pause();
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        if (!released) mediaPlayer.setDisplay(holder);
    }

    void release() {
        released = true;
        mediaPlayer.release();
    }
}
