/*
 * Builds two parallel lists from one folder scan, full paths and display names, added together so
 * that index i names the same file in both. onCreate scans before building the list view, and a
 * tap stores the path at that position in MyApplication.appData, where the caller can read it
 * after RESULT_OK.
 */
package com.belvavik.loveeffectonphoto.videomaker.Soundfile;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.video.maker.ui.model.VideoInfo;

import com.belvavik.loveeffectonphoto.R;
import com.belvavik.loveeffectonphoto.videomaker.Application.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the songs of the public Music folder; a tap selects one and returns RESULT_OK.
 */
public class SongEditActivity extends AppCompatActivity {

    public ArrayList<String> songPaths = new ArrayList<>();
    public ArrayList<String> songNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_edit);
        // Scanned once in onCreate; files added later appear only when the activity is created
        // again.
        scanFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));

        ListView listView = findViewById(R.id.lvSongs);
        // Shown instead of the list when no file passed the filter.
        listView.setEmptyView(findViewById(R.id.tvNoSongs));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, songNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyApplication.appData.setSelectedSong(new VideoInfo(songPaths.get(position)));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    // Collects audio files larger than 1 KB, like the album pages scan their folders.
    public final void scanFiles(File folder) {
        File[] listFiles = folder.listFiles();
        // listFiles returns null when the folder is missing or unreadable, leaving both lists
        // empty.
        if (listFiles != null) {
            for (File file : listFiles) {
                // The name is lowercased first, so SONG.MP3 matches; a 1024-byte file is left out
                // and a 1025-byte file is kept.
                if (file.length() > 1024 && file.getName().toLowerCase().matches(".*\\.(mp3|m4a|aac|ogg)")) {
                    songPaths.add(file.getPath());
                    songNames.add(file.getName());
                }
            }
        }
    }
}
