package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;
import com.belvavik.loveeffectonphoto.videomaker.Soundfile.SongEditActivity;

/**
 * Opens the song editor so the user can pick music for the result.
 */
public class OpenSongEditClickListener implements View.OnClickListener{
    private final ShowResultActivity activity;

    public OpenSongEditClickListener(ShowResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        // Request code 101 matches the one AddMusicClickListener uses for this screen.
        activity.startActivityForResult(new Intent(activity, SongEditActivity.class), 101);
    }
}
