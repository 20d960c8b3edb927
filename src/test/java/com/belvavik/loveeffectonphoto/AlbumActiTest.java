/*
 * Robolectric tests of the album's three pages against real files written under the test storage's
 * Pictures folder. The helpers write zero-filled files of a given size, find a page fragment by
 * class among those the fragment manager holds, and read a grid's items through its adapter. The
 * tests check which files each page lists, the viewer intent a tap sends, and that the pages
 * rescan when the album resumes.
 */
package com.belvavik.loveeffectonphoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.effect.ui.PhotoEffectFragment;
import app.effect.ui.PictureVideoFragment;
import app.effect.ui.VideoEffectFragment;

import com.belvavik.loveeffectonphoto.videomaker.Activities.Album_Acti;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActiTest {
    /**
     * Content URI prefix the viewer intents are expected to carry for files under Pictures.
     */
    private static final String PROVIDER = "content://com.belvavik.loveeffectonphoto.provider/external/Pictures/";
    private final File pictures = new File(TestSupport.storage(), "Pictures");

    /**
     * Creates the folder first, writes size zero bytes and returns the file's path, the form in
     * which the grids list their items.
     */
    private static String make(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), new byte[size]).toString();
    }

    private static <T extends Fragment> T page(Album_Acti album, Class<T> type) {
        // Finds all three pages because the album keeps them created; returns null when no
        // fragment matches.
        for (Fragment f : album.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static List<Object> items(GridView grid) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) list.add(grid.getItemAtPosition(i));
        return list;
    }

    /**
     * Opens the album the way a user does, by clicking the home screen's album button and starting
     * the intent that click sent.
     */
    private ActivityController<Album_Acti> openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ivalbum).performClick();
        return Robolectric.buildActivity(Album_Acti.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    @Test
    public void eachPageListsItsOwnFiles() throws Exception {
        String gif = make(pictures, "a.gif", 2000), mp4 = make(pictures, "b.mp4", 2000);
        // Exactly 1024 bytes, so it is expected to be left out while the 2000-byte files are
        // listed.
        make(pictures, "small.gif", 1024);
        Album_Acti album = openFromHome().get();
        assertEquals(Arrays.asList(gif), items(page(album, PhotoEffectFragment.class).gridView));
        // The MP4 placed directly in Pictures belongs to the picture video page, not the music
        // page.
        assertEquals(Arrays.asList(mp4), items(page(album, PictureVideoFragment.class).gridView));
        VideoEffectFragment music = page(album, VideoEffectFragment.class);
        // The music page has no files, so its grid is empty and its empty view shows, unlike the
        // GIF page's.
        assertEquals(0, music.gridView.getCount());
        assertEquals(View.VISIBLE, music.emptyView.getVisibility());
        assertEquals(View.GONE, page(album, PhotoEffectFragment.class).emptyView.getVisibility());
    }

    @Test
    public void tapOpensTheFileInAViewer() throws Exception {
        make(pictures, "a.gif", 2000);
        // Music videos are read from a MusicVideo subfolder of Pictures, as the expected URI
        // shows.
        make(new File(pictures, "MusicVideo"), "c.mp4", 2000);
        Album_Acti album = Robolectric.buildActivity(Album_Acti.class).setup().get();
        page(album, PhotoEffectFragment.class).gridView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String viewed = " " + Intent.FLAG_GRANT_READ_URI_PERMISSION;
        // Data URI, MIME type and flags are joined into one string so a single assertion checks
        // all three; the flags must be exactly the read-permission grant.
        assertEquals(PROVIDER + "a.gif image/*" + viewed, intent.getDataString() + " " + intent.getType() + " " + intent.getFlags());
        page(album, VideoEffectFragment.class).gridView.performItemClick(null, 0, 0);
        intent = shadowOf(album).getNextStartedActivity();
        assertEquals(PROVIDER + "MusicVideo/c.mp4 video/*" + viewed, intent.getDataString() + " " + intent.getType() + " " + intent.getFlags());
    }

    @Test
    public void resumeShowsFilesAddedMeanwhile() throws Exception {
        ActivityController<Album_Acti> controller = Robolectric.buildActivity(Album_Acti.class).setup();
        // Stopping first means the file appears while the album is in the background.
        controller.pause().stop();
        String music = make(new File(pictures, "MusicVideo"), "c.mp4", 2000);
        controller.restart().resume();
        // Restarting and resuming must rescan, so the new music video shows without recreating the
        // activity.
        assertEquals(Arrays.asList(music), items(page(controller.get(), VideoEffectFragment.class).gridView));
        // The MusicVideo subfolder itself is not counted as an item of the picture video page.
        assertEquals(0, page(controller.get(), PictureVideoFragment.class).gridView.getCount());
    }
}
