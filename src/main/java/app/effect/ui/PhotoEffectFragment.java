/*
 * Shows the GIF files found directly in the external Pictures directory as a grid, and opens a
 * tapped one in another app's image viewer. onCreateView fills the static gifPaths list through
 * scanFiles, builds an ImageAdapter on it and sets the empty-state view. onResume clears the list,
 * rescans and notifies the adapter. Because gifPaths is static, every instance of this fragment
 * shares and clears one list.
 */
package app.effect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.effect.list.ImageAdapter;
import app.effect.list.ListPage;

import com.belvavik.loveeffectonphoto.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoEffectFragment extends Fragment implements ListPage {

    /**
     * Each scan begins with clear(), so a rescan never leaves duplicates of entries from the
     * previous scan.
     */
    public static ArrayList<String> gifPaths = new ArrayList<>();
    public GridView gridView;
    public ImageAdapter adapter;
    public LinearLayout emptyView;

    // Rescans the folder and refreshes the grid.
    @Override
    public void onResume() {
        super.onResume();
        try {
            // On first display onResume runs after onCreateView, so the folder is scanned twice,
            // each pass starting from an empty list.
            gifPaths.clear();
            scanFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/"));
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(gifPaths.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure during the rescan or refresh is only printed, and the fragment still
            // resumes.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_one, viewGroup, false);
        emptyView = rootView.findViewById(R.id.empty_video);
        gifPaths.clear();
        scanFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/"));
        gridView = rootView.findViewById(R.id.gridviewgif);
        adapter = new ImageAdapter(getContext(), gifPaths);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes gifPaths directly, so it relies on the adapter showing
                // items in that list's order.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // A content URI from the app's FileProvider, readable by the viewer it is granted to.
                intent.setDataAndType(FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider", new File(gifPaths.get(position))),
                        "image/*");
                // Without this grant the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        if (gifPaths.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return rootView;
    }

    // Collects files larger than 1 KB whose path contains ".gif".
    public final void scanFiles(File file) {
        // listFiles gives null when the path is not a readable directory. Only direct children are
        // examined, never subfolders.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            // length is decremented before the test, so indices run from last to first. With 3
            // entries it visits 2, 1 and 0, then returns on -1; an empty folder returns at once.
            while (true) {
                length--;
                if (length >= 0) {
                    String path = listFiles[length].toString();
                    File entry = new File(path);
                    Log.d(new StringBuilder("").append(entry.length()).toString(),
                            new StringBuilder("").append(entry.length()).toString());
                    // Size is tested before the name, so a 1024-byte a.gif is rejected while a
                    // 1025-byte one is kept. The name check is a substring match on the whole
                    // path.
                    if (entry.length() <= 1024) {
                        Log.e("Invalid GIF", "Delete GIF");
                    } else if (entry.toString().contains(".gif")) {
                        gifPaths.add(path);
                    }
                    System.out.println(path);
                } else {
                    return;
                }
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
}
