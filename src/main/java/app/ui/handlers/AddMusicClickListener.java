/*
 * Handles the add-music or export button on the result screen. If the activity already has an
 * audio player, the click makes sure a MusicVideo folder exists under the public Pictures
 * directory and then exports the video. Otherwise it shows a dialog whose single option opens the
 * song editor for a result, using request code 101.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.belvavik.loveeffectonphoto.R;
import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;
import com.belvavik.loveeffectonphoto.videomaker.Soundfile.SongEditActivity;

import java.io.File;

public class AddMusicClickListener implements View.OnClickListener {

    private final ShowResultActivity activity;

    public AddMusicClickListener(ShowResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View view) {
        // A non-null audioPlayer means music has already been chosen, so the click goes straight
        // to export instead of asking for music.
        if (activity.audioPlayer != null) {
            // mkdirs also creates missing parent folders, so the export target is in place before
            // exportVideo runs.
            if (!new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MusicVideo/").exists()) {
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MusicVideo/").mkdirs();
            }
            activity.exportVideo();
            return;
        }
        // Theme id 0 makes Dialog use the context's default dialog theme.
        final Dialog dialog = new Dialog(activity, 0);
        dialog.setContentView(R.layout.addmusicdilog);
        dialog.findViewById(R.id.tvaddmusic).setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // The result comes back to the activity's onActivityResult with request
                        // code 101, so that handler must check for the same code.
                        activity.startActivityForResult(new Intent(activity, SongEditActivity.class), 101);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
