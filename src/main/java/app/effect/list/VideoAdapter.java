package app.effect.list;

import android.content.Context;

import com.belvavik.loveeffectonphoto.R;

import java.util.ArrayList;

/**
 * ImageAdapter for videos: each cell shows a frame of the video.
 */
public class VideoAdapter extends ImageAdapter {

    public VideoAdapter(Context context, ArrayList<String> paths) {
        super(context, paths, R.layout.item_video);
    }
}
