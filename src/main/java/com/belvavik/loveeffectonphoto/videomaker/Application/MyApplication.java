/*
 * Keeps a static reference to the application, set in onCreate, so screens share the selected song
 * through appData.
 */
package com.belvavik.loveeffectonphoto.videomaker.Application;

import android.app.Application;

import app.video.maker.ui.model.VideoInfo;

public class MyApplication extends Application {

    public static MyApplication appData;

    private VideoInfo selectedSong;

    @Override
    public void onCreate() {
        super.onCreate();
        appData = this;
    }

    public VideoInfo getSelectedSong() {
        return selectedSong;
    }

    public void setSelectedSong(VideoInfo selectedSong) {
        this.selectedSong = selectedSong;
    }
}
