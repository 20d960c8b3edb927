package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.11.5's AudioFocusManager: without audio attributes a play is allowed (1), a pause is not playing (-1). */
public class AudioFocusManager {
    public int updateAudioFocus(boolean playWhenReady, int playbackState) { return playWhenReady ? 1 : -1; }
}
