/*
 * Returns control to the main activity's flow once an interstitial ad is dismissed.
 */
package app.ui.handlers;

import android.content.Intent;

import com.belvavik.loveeffectonphoto.videomaker.Activities.Album_Acti;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Starts the screen chosen by the activity's pendingAction when onAdClosed() is called;
 * onAdLoaded() and onAdOpened() do nothing.
 */
public class ResultNavigationListener extends AdListener {
    private final MainActivity activity;

    public ResultNavigationListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // This happens first on every close, before any screen is started.
        activity.interstitialAd.a.a(new AdRequest.Builder().build().a);
        // pendingAction 0 opens the effect screen and 1 opens the album. Any other value starts
        // nothing, and the user stays on the main screen.
        if (activity.pendingAction == 0) {
            Intent intent = new Intent(activity, SelectEffectActivity.class);
            // The effect screen reads the image under the "processedImagePath" key, so this key
            // must match there.
            intent.putExtra("processedImagePath", activity.processedImagePath);
            activity.startActivity(intent);
        }
        if (activity.pendingAction == 1) {
            activity.startActivity(new Intent(activity, Album_Acti.class));
        }
    }
}
