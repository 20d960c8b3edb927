/*
 * Opens the Play Store details page for the small ad at a given index in MainActivity.promoItems,
 * which AppAdListParser fills from the "small_ad" section.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;

public class AppStoreLinkClickListener implements View.OnClickListener {

    private final ShowResultActivity activity;
    private final int index;

    public AppStoreLinkClickListener(ShowResultActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    /**
     * If the index is out of range or no app can handle ACTION_VIEW, the exception is caught and
     * ignored, so the click has no visible effect.
     */
    public void onClick(View view) {
        Intent intent;
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.promoItems.get(this.index).packageName);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
