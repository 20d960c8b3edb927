package com.google.android.gms.ads;

/** Stand-in for the ad SDK's VideoController: the plain test ads have no video. */
public class VideoController {
    public boolean hasVideoContent() { return false; }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
