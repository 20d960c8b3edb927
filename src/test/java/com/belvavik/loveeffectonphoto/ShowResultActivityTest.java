/*
 * Covers the result screen: GIF export, picking a song through a dialog and SongEditActivity, the
 * song player's lifecycle and MP4 export with the song. Before each test ffmpeg writes a
 * two-second test video to the public Pictures folder and a two-second AAC tone to the public
 * Music folder. Exports are awaited through their toast or the next started activity, and ffmpeg
 * or ffprobe then checks the output files.
 */
package com.belvavik.loveeffectonphoto;

import static android.os.Environment.DIRECTORY_MUSIC;
import static android.os.Environment.DIRECTORY_PICTURES;
import static android.os.Environment.getExternalStoragePublicDirectory;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;

import app.video.maker.ui.model.VideoInfo;

import com.belvavik.loveeffectonphoto.videomaker.Activities.SaveShareActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;
import com.belvavik.loveeffectonphoto.videomaker.Application.MyApplication;
import com.belvavik.loveeffectonphoto.videomaker.Soundfile.SongEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowResultActivityTest {
    String video = new File(getExternalStoragePublicDirectory(DIRECTORY_PICTURES), "v.mp4").getPath();
    String song = new File(getExternalStoragePublicDirectory(DIRECTORY_MUSIC), "song.m4a").getPath();

    @Before
    public void media() throws Exception {
        new File(song).getParentFile().mkdirs();
        new File(video).getParentFile().mkdirs();
        TestSupport.ffmpeg("-f", "lavfi", "-i", "testsrc=s=160x120:d=2", "-pix_fmt", "yuv420p", video);
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=d=2", "-c:a", "aac", song);
        // Every data source gets 2000 ms and no preparation delay, so both the video view and the
        // song player can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    ActivityController<ShowResultActivity> start() {
        return Robolectric.buildActivity(ShowResultActivity.class, new Intent().putExtra("outputFilePath", video)).setup();
    }

    /**
     * Polls for up to 30 seconds until the latest toast has exactly this text.
     */
    void awaitToast(String text) throws Exception {
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 30000);
    }

    @Test
    public void gifExport() throws Exception {
        ShowResultActivity a = start().get();
        a.findViewById(R.id.tvCreateGif).performClick();
        // The success message is formatted with the Pictures folder name.
        awaitToast(a.getString(R.string.message_export_gif_success, DIRECTORY_PICTURES));
        File gif = new File(a.outputGifPath);
        // The name is PhotoEffect, eight digits, an underscore, six digits and .gif, and the file
        // sits beside the video.
        assertTrue(gif.getPath(), gif.getName().matches("PhotoEffect\\d{8}_\\d{6}\\.gif") && gif.getParent().equals(new File(video).getParent()));
        // Decoding every frame into the null output checks that ffmpeg can read the GIF.
        TestSupport.ffmpeg("-i", gif.getPath(), "-f", "null", "-");
        // The GIF is handed to the media scanner, and the video keeps playing through the export.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(gif.getPath()));
        assertTrue(a.videoView.isPlaying());

        // Pointing the source at a path ending in .txt beside the song makes the next export fail.
        a.outputFilePath = song + ".txt";
        a.findViewById(R.id.tvCreateGif).performClick();
        awaitToast(a.getString(R.string.message_export_gif_failed));
    }

    @Test
    public void songPickedThroughDialogPlaysWithVideo() {
        ShowResultActivity a = start().get();
        // Here the button opens a dialog whose add-music entry starts SongEditActivity for result
        // under code 101.
        a.findViewById(R.id.btnShareOther).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvaddmusic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        assertEquals(SongEditActivity.class.getName(), request.intent.getComponent().getClassName());

        SongEditActivity songs = Robolectric.buildActivity(SongEditActivity.class, request.intent).setup().get();
        ListView list = songs.findViewById(R.id.lvSongs);
        // The list holds one song; clicking it stores that song as selected in the app data and
        // sets RESULT_OK.
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(song, MyApplication.appData.getSelectedSong().path);
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());

        // The result prepares a player for the song without starting it; each tap on the video
        // then starts or pauses video and song together.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(a.audioPlayer).getState());
        assertFalse(a.videoView.isPlaying());
        a.videoView.performClick();
        assertTrue(a.videoView.isPlaying() && a.audioPlayer.isPlaying());
        a.videoView.performClick();
        assertFalse(a.videoView.isPlaying() || a.audioPlayer.isPlaying());
    }

    @Test
    public void songPlayersAreReleasedAndTheSongPlaysAgainAfterBackground() {
        MyApplication.appData.setSelectedSong(new VideoInfo(song));
        ActivityController<ShowResultActivity> c = start();
        // Each result for code 101 makes a new player and releases the previous one, which ends in
        // END.
        c.get().onActivityResult(101, Activity.RESULT_OK, null);
        MediaPlayer first = c.get().audioPlayer;
        c.get().onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // EMULATE makes calls in a wrong state act as a real MediaPlayer does, so the taps around
        // the background cycle can run.
        shadowOf(c.get().audioPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        c.get().videoView.performClick();
        c.pause().stop().restart().start().resume();
        c.get().videoView.performClick();
        c.get().videoView.performClick();
        // After the background cycle the taps end with the song playing; destroying the screen
        // then releases the last player.
        assertTrue(c.get().audioPlayer.isPlaying());
        MediaPlayer last = c.get().audioPlayer;
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void mp4ExportWithSong() throws Exception {
        MyApplication.appData.setSelectedSong(new VideoInfo(song));
        ShowResultActivity a = start().get();
        a.audioPlayer = new MediaPlayer();
        // With a song already selected the same button starts the export; SaveShareActivity's
        // start is polled for up to 30 seconds.
        a.findViewById(R.id.btnShareOther).performClick();
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveShareActivity.class.getName(), next.getComponent().getClassName());
        File mp4 = new File(next.getStringExtra("videoPath"));
        // The output is MusicVideo, eight digits, an underscore, six digits and .mp4 inside a
        // folder named MusicVideo.
        assertTrue(mp4.getPath(), mp4.getName().matches("MusicVideo\\d{8}_\\d{6}\\.mp4") && mp4.getParentFile().getName().equals("MusicVideo"));
        // ffprobe prints one codec type per line, so the file must hold one video stream followed
        // by one audio stream.
        assertEquals("video\naudio", new String(SelectEffectActivityTest.run("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type", "-of", "csv=p=0", mp4.getPath())).trim());
    }

    @Test
    public void positionSurvivesPauseAndRecreation() {
        ActivityController<ShowResultActivity> c = start();
        c.get().videoView.seekTo(1500);
        // Pausing stores the 1500 ms position in currentVideoSec, and the recreated video view
        // resumes there.
        c.pause().resume().recreate();
        assertEquals(1500, c.get().currentVideoSec);
        assertEquals(1500, c.get().videoView.getCurrentPosition());
    }
}
