/*
 * Switches three views of the main screen when the ad SDK reports a banner ad's load result. A
 * successful load shows the ad slot, and a failed load hides it. In both cases the loading
 * indicator and the background image are hidden.
 */
package app.ui.handlers;

import android.view.View;

import com.belvavik.loveeffectonphoto.R;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;

import com.google.android.gms.ads.AdListener;

public class AdVisibilityListener extends AdListener {

    private final MainActivity activity;

    public AdVisibilityListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // If any id is missing from the current layout, findViewById returns null and the
        // NullPointerException is caught here, so the views after it keep their old visibility.
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.dLoading).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.ddimgbg).setVisibility(View.INVISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.dLoading).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.ddimgbg).setVisibility(View.INVISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
