/*
 * Exercises the screen that plays a finished video and shares it. Each test starts the activity
 * with a videoPath extra under the test storage, then checks the share intents, the toast for an
 * app that cannot be found, the MediaPlayer's state across back, background and destroy,
 * recreation and the landscape layout. Playback tests register the video's media info with
 * ShadowMediaPlayer before starting so the player can prepare it.
 */
package com.belvavik.loveeffectonphoto;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SaveShareActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SaveShareActivityTest {
    private final File storage = TestSupport.storage();
    /**
     * The last two parts of this path are what the shared content URI must end with.
     */
    private final String path = new File(storage, "Pictures/MusicVideo/MusicVideo1.mp4").getPath();

    private ActivityController<SaveShareActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveShareActivity.class).putExtra("videoPath", path);
        return Robolectric.buildActivity(SaveShareActivity.class, intent).setup();
    }

    @Test
    public void shareButtonsSendTheVideo() {
        SaveShareActivity a = start().get();
        int[] buttons = {R.id.tvWhatsApp, R.id.tvFacebook, R.id.tvInstagram, R.id.tvMore};
        // The last button has no target package; its intent is wrapped in a chooser, which the
        // loop unwraps before the shared checks.
        String[] targets = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        for (int k = 0; k < 4; k++) {
            a.findViewById(buttons[k]).performClick();
            Intent sent = shadowOf(a).getNextStartedActivity();
            if (k == 3) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(targets[k], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("video/*", sent.getType());
            // The text ends with this app's package as a store id, and the stream is a content URI
            // from the app's file provider rather than a file URI.
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.belvavik.loveeffectonphoto"));
            String stream = sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString();
            assertTrue(stream, stream.startsWith("content://com.belvavik.loveeffectonphoto.provider/") && stream.endsWith("/MusicVideo/MusicVideo1.mp4"));
        }
    }

    @Test
    public void absentAppGivesToast() {
        SaveShareActivity a = start().get();
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, as when
        // the target app is not installed; the screen shows a toast instead.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.tvInstagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playsTheVideoAndBackReleasesItAndGoesHome() {
        // Registers the video as 1000 ms long with no preparation delay; idling the main looper
        // then lets the player prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SaveShareActivity a = start().get();
        shadowOf(getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(a.player.player.internalPlayer.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        a.findViewById(R.id.tvBack).performClick();
        // Back releases the player, leaving it in END, then opens home as a new cleared task and
        // finishes.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // The mask checks that all three flags are set without forbidding others.
        assertEquals(flags, home.getFlags() & flags);
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoPlaysAgainAfterASharedAppAndIsReleasedAtDestroy() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SaveShareActivity> c = start();
        shadowOf(getMainLooper()).idle();
        ShadowMediaPlayer player = shadowOf(c.get().player.player.internalPlayer.mediaPlayer);
        // Pausing, stopping and coming back is what leaving for a share target and returning does;
        // the video must be playing again afterwards.
        c.pause().stop().restart().start().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void videoPathSurvivesRecreation() {
        assertEquals(path, start().recreate().get().videoPath);
    }

    @Test
    public void landscapeHidesBarAndAd() {
        ActivityController<SaveShareActivity> c = start();
        // configurationChange applies the new qualifiers to the running activity: landscape hides
        // the bar and the ad, portrait shows them again.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(GONE, c.get().findViewById(R.id.layout2).getVisibility());
        assertEquals(GONE, c.get().findViewById(R.id.dAdPlacement).getVisibility());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        assertEquals(VISIBLE, c.get().findViewById(R.id.layout2).getVisibility());
        assertEquals(VISIBLE, c.get().findViewById(R.id.dAdPlacement).getVisibility());
    }
}
