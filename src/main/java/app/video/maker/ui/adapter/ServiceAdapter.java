package app.video.maker.ui.adapter;

import android.content.Context;

import com.belvavik.loveeffectonphoto.R;

import java.util.ArrayList;

import easyimage.util.AppInfo;
import lib.photo.core.ui.adapter.AppListAdapter;

/**
 * The catalog screen's grid: AppListAdapter with a grid cell for each app.
 */
public class ServiceAdapter extends AppListAdapter {

    public interface OnServiceClickListener extends AppListAdapter.ItemClickListener {
    }

    public ServiceAdapter(Context context, ArrayList<AppInfo> services, OnServiceClickListener listener) {
        super(context, services, listener, R.layout.item_service);
    }
}
