/*
 * Backs a list or grid with one image cell per file path, reading the path list it was given
 * directly, so later changes to that list show once the view is refreshed. getView inflates the
 * item layout only when no recycled view is passed in, then has Glide load the path into it. The
 * layout's root view must be an ImageView, since the whole cell is cast to one.
 */
package app.effect.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvavik.loveeffectonphoto.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the picture of each file in the list; Glide reads GIFs and video frames from the path.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;
    private final int itemLayout;

    public ImageAdapter(Context context, ArrayList<String> paths) {
        this(context, paths, R.layout.item_gif);
    }

    /**
     * Package-private so a subclass in this package can pick its own cell layout; the public
     * constructor uses item_gif.
     */
    ImageAdapter(Context context, ArrayList<String> paths, int itemLayout) {
        this.context = context;
        this.paths = paths;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        Glide.with(context).load(paths.get(position)).into((ImageView) convertView);
        return convertView;
    }
}
