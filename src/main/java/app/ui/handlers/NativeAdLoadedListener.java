/*
 * Shows a freshly loaded unified native ad in the main activity's placeholder layout. It releases
 * the previous ad, inflates a new ad view, lets the activity fill it and replaces whatever the
 * placeholder held.
 */
package app.ui.handlers;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.belvavik.loveeffectonphoto.R;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final MainActivity activity;

    public NativeAdLoadedListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // you can use this ad
        if(activity.adHolder != null){
            activity.adHolder.destroy();
        }
        // The activity keeps this ad so the next load can call destroy() on it.
        activity.adHolder = nativeAd;
        LinearLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // With a null parent the inflated view gets no layout params from the placeholder until
        // addView attaches it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_native, null);
        activity.populateNativeAd(nativeAd, adView);
        // Removing the old views first keeps only one ad view in the placeholder after repeated
        // loads.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
