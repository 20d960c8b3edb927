package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the ad SDK's AdView: a banner whose load shows a plain test ad and reports it loaded. */
public class AdView extends FrameLayout {
    private AdListener listener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize size) { setMinimumHeight((int) (size.b * getResources().getDisplayMetrics().density)); }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("Test ad");
            addView(ad);
            if (listener != null) listener.onAdLoaded();
        });
    }
}
