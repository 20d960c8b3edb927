package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's UnifiedNativeAdView: holds the native ad and the views of its assets. */
public class UnifiedNativeAdView extends FrameLayout {
    private View media, headline, body, action, icon, price, stars, store, advertiser;
    private UnifiedNativeAd ad;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMediaView(MediaView v) { media = v; }
    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { action = v; }
    public View getCallToActionView() { return action; }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setPriceView(View v) { price = v; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View v) { stars = v; }
    public View getStarRatingView() { return stars; }
    public void setStoreView(View v) { store = v; }
    public View getStoreView() { return store; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public View getAdvertiserView() { return advertiser; }
    /**
     * Only stores the ad; the SDK's view also registers the asset views with it for clicks and
     * impressions.
     */
    public void setNativeAd(UnifiedNativeAd ad) { this.ad = ad; }
}
