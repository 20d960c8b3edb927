/*
 * Checks that choosing an effect renders it over the photo into a video and opens the result
 * screen, and that a missing photo gives a failure toast. Real ffmpeg and ffprobe processes make
 * the input photo and inspect the output, so both must be on the path.
 */
package com.belvavik.loveeffectonphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;

import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectEffectActivityTest {

    /**
     * Returns everything the command writes to standard output; standard error is not read.
     */
    static byte[] run(String... cmd) throws Exception {
        return new ProcessBuilder(cmd).start().getInputStream().readAllBytes();
    }

    /**
     * Starts the screen on the photo, taps the effect at the given index of the row and requires
     * that tap to mark it selected.
     */
    static SelectEffectActivity pick(String photo, int position) {
        SelectEffectActivity a = Robolectric.buildActivity(SelectEffectActivity.class,
                new Intent().putExtra("processedImagePath", photo)).setup().get();
        LinearLayout effects = a.findViewById(R.id.llEffects);
        effects.getChildAt(position).performClick();
        assertTrue(effects.getChildAt(position).isSelected());
        return a;
    }

    @Test
    public void secondEffectIsRenderedOverPhotoIntoVideo() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // One 320x240 frame of solid red saved as the photo.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "color=red:s=320x240", "-frames:v", "1", photo.getPath());
        SelectEffectActivity a = pick(photo.getPath(), 1);
        // Rendering runs in the background, so the result screen's start is polled for up to 30
        // seconds.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null, 30000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowResultActivity.class.getName(), next.getComponent().getClassName());
        File video = new File(next.getStringExtra("outputFilePath"));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), video.getParentFile());
        // The video keeps the photo's 320x240 size.
        assertEquals("320x240", new String(run("ffprobe", "-v", "error", "-show_entries", "stream=width,height",
                "-of", "csv=p=0:s=x", video.getPath())).trim());
        // the second effect is a blue shape at the lower left of the red photo
        byte[] rgb = run("ffmpeg", "-v", "error", "-i", video.getPath(), "-vf", "crop=2:2:80:180", "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // Bytes 0 and 2 of the rgb24 crop at x 80, y 180 are the red and blue of its first pixel.
        assertTrue(Arrays.toString(rgb), (rgb[2] & 255) > 200 && (rgb[0] & 255) < 100);
    }

    @Test
    public void missingPhotoGivesFailureToast() throws Exception {
        // The photo file is never created here, so rendering fails, the failure string is toasted
        // and no screen is started.
        SelectEffectActivity a = pick(new File("missing.jpg").getAbsolutePath(), 0);
        TestSupport.await(() -> ShadowToast.getLatestToast() != null, 30000);
        assertEquals(a.getString(R.string.message_export_gif_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
