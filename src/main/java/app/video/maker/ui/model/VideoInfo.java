/*
 * Wraps one file path; SongEditActivity stores the chosen song in one.
 */
package app.video.maker.ui.model;

public class VideoInfo {
    public String path;

    public VideoInfo(String path) {
        this.path = path;
    }
}
