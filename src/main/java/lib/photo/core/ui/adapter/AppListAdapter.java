/*
 * Binds a list of AppInfo to RecyclerView cells. Each bind sets the name text, has Glide load the
 * icon URL into the cell's image, and sets a click listener that reports the position to the
 * ItemClickListener. The ViewHolder looks up both views once per inflated cell, so any layout
 * passed in must contain imgAppIcon and txtAppName. The list is read directly, so changes to it
 * show after the adapter is notified.
 */
package lib.photo.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.loveeffectonphoto.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import easyimage.util.AppInfo;

/**
 * Shows each app's icon and name; a tap hands the item's position to the listener.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<AppInfo> apps;
    private final ItemClickListener listener;
    private final int itemLayout;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, ItemClickListener listener) {
        this(context, apps, listener, R.layout.item_app);
    }

    /**
     * Protected so subclasses such as ServiceAdapter can supply their own cell layout while
     * reusing the binding.
     */
    protected AppListAdapter(Context context, ArrayList<AppInfo> apps, ItemClickListener listener, int itemLayout) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(apps.get(position).name);
        Glide.with(context).load(apps.get(position).icon).into(holder.icon);
        // A new listener is set on every bind, replacing the one left from the cell's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not one read when the tap happens.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        /**
         * Runs once per inflated cell, so onBindViewHolder never repeats the lookups.
         */
        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imgAppIcon);
            name = view.findViewById(R.id.txtAppName);
        }
    }
}
